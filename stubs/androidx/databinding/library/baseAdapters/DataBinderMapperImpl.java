/* Stand-in for the data-binding library's mapper (not served). */
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
