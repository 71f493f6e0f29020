package com.evrevik.thethreecharacterclassic.act;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import testsupport.Backend;

/** Test help for the follow-reading screens: the app bindings, a signed-in user, a course from the server. */
final class FollowReadSupport {
    private FollowReadSupport() {
    }

    /**
     * Until all 20 app bindings exist, the app's DataBinderMapperImpl is left out of the build; this adds a mapper
     * that finds an app layout's XxxBindingImpl by its root tag "layout/<name>_0". Then signs the phone in.
     */
    static void signIn(String phone) throws Exception {
        Field f = DataBindingUtil.class.getDeclaredField("sMapper");
        f.setAccessible(true);
        ((MergedDataBinderMapper) f.get(null)).addMapper(new TagMapper());
        Backend.server();
        Backend.login(phone);
    }

    /** The course detail the server gives the signed-in user, read through the app's Api. */
    static SinglePlayInfo course(String token) {
        Map<String, Object> m = new HashMap<>();
        m.put("course_token", token);
        return GsonUtils.init().fromJsonObject(BaseClient.getRetrofit().create(Api.class).getOneReadDetail(m)
                .blockingFirst().data.toString(), SinglePlayInfo.class);
    }

    static final class TagMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            Object tag = view.getTag();
            if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) return null;
            String name = ((String) tag).substring(7, ((String) tag).length() - 2);
            StringBuilder cls = new StringBuilder("com.evrevik.thethreecharacterclassic.databinding.");
            for (String part : name.split("_")) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            try {
                return (ViewDataBinding) Class.forName(cls + "BindingImpl")
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}
