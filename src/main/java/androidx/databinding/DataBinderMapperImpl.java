package androidx.databinding;

/**
 * What the data-binding compiler would have generated: the mapper that DataBindingUtil loads by
 * this name, merging the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new easy.co.il.easy3.DataBinderMapperImpl());
    }
}
