/*
 * Supplies Dagger with the SearchBrandsUseCase, built as a SearchBrandsUseCaseDefault over the
 * injected BrandsListRepository.
 */
package providers;

import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.usecase.brands.SearchBrandsUseCase;
import com.vallario.domain.usecase.brands.SearchBrandsUseCaseDefault;

import dagger.internal.Preconditions;

/** Dagger's provider of the app's {@link SearchBrandsUseCase}. */
public final class SearchBrandsUseCaseProvider {
  /**
   * Static-only holder; never instantiated.
   */
  private SearchBrandsUseCaseProvider() {
  }

  public static SearchBrandsUseCase provideSearchBrandsUseCase(BrandsListRepository brandsListRepository) {
    // The new use case passes through checkNotNullFromProvides, which throws on null and otherwise
    // returns it.
    return Preconditions.checkNotNullFromProvides(new SearchBrandsUseCaseDefault(brandsListRepository));
  }
}
