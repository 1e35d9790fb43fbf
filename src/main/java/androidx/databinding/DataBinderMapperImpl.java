/*
 * The constructor adds one child mapper, and MergedDataBinderMapper answers each layout lookup
 * from the mappers added to it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler would generate: DataBindingUtil creates this mapper, and it hands
 * every layout on to the app's own hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.daltevel.DataBinderMapperImpl());
    }
}
