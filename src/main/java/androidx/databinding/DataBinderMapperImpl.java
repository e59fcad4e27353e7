package androidx.databinding;

/**
 * What the data-binding runtime loads (DataBindingUtil creates it by this name): the merged mapper of the app's
 * hand-written binding classes. Gradle's data-binding compiler would generate this class; this build runs none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * The runtime builds this class by name, so its package and class name must stay as they are.
     */
    DataBinderMapperImpl() {
        addMapper(new com.scotts.menswear.DataBinderMapperImpl());
    }
}
