package com.zenmerel.wkxannotationlib.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Binds the annotated members of an object: @ContentView (activities), @ViewInject fields,
 * @OnClick methods and @Injection fields. Members declared in superclasses are bound too, up to the
 * first framework class.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the @ContentView layout of the activity, then binds its members to its views. */
    public static void inject(Activity activity) {
        ContentView contentView = findContentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        injectObject(activity, new ViewFinder(activity));
    }

    /** Binds the members of a view (a custom view or a layout) to its children. */
    public static void inject(View view) {
        injectObject(view, new ViewFinder(view));
    }

    /** Binds the members of handler (a holder, a fragment, an element) to the views under view. */
    public static void inject(Object handler, View view) {
        injectObject(handler, new ViewFinder(view));
    }

    /** Binds the members of handler to the views of the activity. */
    public static void inject(Object handler, Activity activity) {
        injectObject(handler, new ViewFinder(activity));
    }

    private static ContentView findContentView(Class<?> type) {
        for (Class<?> c = type; isOwnClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }

    private static boolean isOwnClass(Class<?> c) {
        if (c == null || c == Object.class) {
            return false;
        }
        String name = c.getName();
        return !(name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("javax.") || name.startsWith("kotlin."));
    }

    private static void injectObject(Object handler, ViewFinder finder) {
        for (Class<?> c = handler.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            injectFields(handler, c, finder);
        }
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = handler.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            injectEvents(handler, c, finder, seen);
        }
    }

    private static void injectFields(Object handler, Class<?> type, ViewFinder finder) {
        for (Field field : type.getDeclaredFields()) {
            try {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject != null) {
                    View view = finder.findViewById(viewInject.value(), viewInject.parentId());
                    if (view != null) {
                        field.setAccessible(true);
                        field.set(handler, view);
                    }
                    continue;
                }
                if (field.getAnnotation(Injection.class) != null) {
                    field.setAccessible(true);
                    Object member = field.get(handler);
                    if (member == null) {
                        Constructor<?> constructor = field.getType().getDeclaredConstructor();
                        constructor.setAccessible(true);
                        member = constructor.newInstance();
                        field.set(handler, member);
                    }
                    injectObject(member, finder);
                }
            } catch (Exception e) {
                // As the library always did: a member that can't be bound is logged and left.
                Log.e("ViewUtils", "cannot inject " + type.getName() + "." + field.getName(), e);
            }
        }
    }

    private static void injectEvents(final Object handler, Class<?> type, ViewFinder finder, Set<String> seen) {
        for (final Method method : type.getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            // An overriding method in a subclass was already bound under the same signature.
            if (onClick == null || !seen.add(method.getName() + method.getParameterTypes().length)) {
                continue;
            }
            method.setAccessible(true);
            final boolean takesView = method.getParameterTypes().length == 1;
            int[] ids = onClick.value();
            int[] parentIds = onClick.parentId();
            for (int i = 0; i < ids.length; i++) {
                int parentId = parentIds.length > i ? parentIds[i] : 0;
                View view = finder.findViewById(ids[i], parentId);
                if (view == null) {
                    continue;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (takesView) {
                                method.invoke(handler, v);
                            } else {
                                method.invoke(handler);
                            }
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            throw new RuntimeException(cause);
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }

    /** Looks views up in an activity or under a view, optionally inside a parent view first. */
    static class ViewFinder {
        private View view;
        private Activity activity;

        ViewFinder(View view) {
            this.view = view;
        }

        ViewFinder(Activity activity) {
            this.activity = activity;
        }

        View findViewById(int id) {
            if (activity != null) {
                return activity.findViewById(id);
            }
            return view == null ? null : view.findViewById(id);
        }

        View findViewById(int id, int parentId) {
            if (parentId > 0) {
                View parent = findViewById(parentId);
                return parent == null ? null : parent.findViewById(id);
            }
            return findViewById(id);
        }
    }
}
