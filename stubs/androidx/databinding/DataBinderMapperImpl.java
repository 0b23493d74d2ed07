/*
 * Stands for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
 * generates for the app and that androidx.databinding.DataBindingUtil instantiates; it is in no
 * served jar. It merges the app's mapper, se.evvinor.pej.DataBinderMapperImpl, which names the
 * mappers it depends on in turn.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new se.evvinor.pej.DataBinderMapperImpl());
    }
}
