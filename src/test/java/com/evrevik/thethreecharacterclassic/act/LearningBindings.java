package com.evrevik.thethreecharacterclassic.act;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnCourseBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnSingBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActVideoBindingImpl;

import org.robolectric.util.ReflectionHelpers;

/**
 * Until the app's DataBinderMapperImpl compiles (it needs all 20 app bindings), tests add this mapper of
 * the album-learning layouts to DataBindingUtil's merged mapper.
 */
final class LearningBindings extends DataBinderMapper {
    private static boolean added;

    static void register() {
        if (added) return;
        added = true;
        MergedDataBinderMapper mapper = ReflectionHelpers.getStaticField(DataBindingUtil.class, "sMapper");
        mapper.addMapper(new LearningBindings());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.act_learn_course) return new ActLearnCourseBindingImpl(component, view);
        if (layoutId == R.layout.act_learn_sing) return new ActLearnSingBindingImpl(component, view);
        if (layoutId == R.layout.act_video) return new ActVideoBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
