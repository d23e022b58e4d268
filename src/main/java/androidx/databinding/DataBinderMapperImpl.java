package androidx.databinding;

/**
 * Written by hand as the data-binding compiler would generate it: DataBindingUtil loads this class and
 * it hands every lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.melreno.paragonandroid.DataBinderMapperImpl());
  }
}
