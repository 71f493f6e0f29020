package androidx.databinding;

/** DataBindingUtil instantiates this class by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Until com.evrevik.thethreecharacterclassic.DataBinderMapperImpl compiles, the mappers it collects are added here.
        addMapper(new com.garrenex.thethreeclassic.appcommon.DataBinderMapperImpl());
        addMapper(new com.garrenex.thethreeclassic.common.DataBinderMapperImpl());
        addMapper(new com.garrenex.thethreeclassic.payshare.DataBinderMapperImpl());
    }
}
