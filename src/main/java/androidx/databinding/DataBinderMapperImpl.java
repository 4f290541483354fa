package androidx.databinding;

/**
 * The application's data-binding mapper: DataBindingUtil asks it which binding class belongs to a
 * layout. It merges the app's mapper with the mappers that one lists as dependencies (payment,
 * baseutils, the data-binding adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garlafen.dtdc.riderapp.DataBinderMapperImpl());
  }
}
