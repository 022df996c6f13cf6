/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the merged mapper that the data-binding build
 * step generates into an app (with the merging done by the runtime's MergedDataBinderMapper). Neither
 * the build step nor the runtime AAR is served here. It starts from the app module's mapper,
 * com.welvaria.photoeditor.DataBinderMapperImpl, and takes in every mapper that one lists as a dependency.
 */
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the app's module mappers in turn; the first that knows a layout makes its binding. The app
 * module's mapper is loaded by name, the first time a binding is asked for, so this class does not
 * depend on which mappers are compiled in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "DataBinderMapper";
    /** The app module's mapper; its collectDependencies names the feature modules' mappers. */
    static final String APP_MAPPER = "com.welvaria.photoeditor.DataBinderMapperImpl";

    private final Set<Class<? extends DataBinderMapper>> existingMappers = new HashSet<>();
    private final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();
    private final List<String> pendingMappers = new CopyOnWriteArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(APP_MAPPER);
    }

    /** Adds a mapper and, once each, the mappers it depends on. */
    public void addMapper(DataBinderMapper mapper) {
        Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
        if (existingMappers.add(mapperClass)) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /** Adds a mapper by class name; it is loaded when a binding is first asked for. */
    protected void addMapper(String mapperClassName) {
        pendingMappers.add(mapperClassName);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadPendingMappers()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadPendingMappers()) {
            return getDataBinder(bindingComponent, views, layoutId);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        if (loadPendingMappers()) {
            return getLayoutId(tag);
        }
        return 0;
    }

    /** Loads the mappers added by name; true if at least one new mapper came in. */
    private boolean loadPendingMappers() {
        boolean added = false;
        List<String> names = new ArrayList<>(pendingMappers);
        for (String name : names) {
            pendingMappers.remove(name);
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    int before = mappers.size();
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    added |= mappers.size() > before;
                }
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no data-binding mapper " + name + " in this build");
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create data-binding mapper " + name, e);
            }
        }
        return added;
    }
}
