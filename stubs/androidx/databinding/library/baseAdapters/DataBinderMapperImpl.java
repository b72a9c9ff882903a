/* Stand-in for the data-binding library's mapper (not served). */
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends x0.b_2 {
}
