/*
 * Supplies Dagger with the GetBrandsUseCase, built as a GetBrandsUseCaseDefault over the injected
 * BrandsListRepository.
 */
package providers;

import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.usecase.brands.GetBrandsUseCase;
import com.vallario.domain.usecase.brands.GetBrandsUseCaseDefault;

import dagger.internal.Preconditions;

/** Dagger's provider of the app's {@link GetBrandsUseCase}. */
public final class GetBrandsUseCaseProvider {
  /**
   * Static-only holder; never instantiated.
   */
  private GetBrandsUseCaseProvider() {
  }

  public static GetBrandsUseCase provideGetBrandsUseCase(BrandsListRepository brandsListRepository) {
    // checkNotNullFromProvides throws on null and otherwise returns the use case unchanged.
    return Preconditions.checkNotNullFromProvides(new GetBrandsUseCaseDefault(brandsListRepository));
  }
}
