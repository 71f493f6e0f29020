package androidx.databinding;

/** DataBindingUtil instantiates this class by name; the app's mapper collects the others. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evrevik.thethreecharacterclassic.DataBinderMapperImpl());
    }
}
