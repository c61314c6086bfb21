/*
 * Stand-in for B4A's LayoutBuilder (stubs/b4a, see README): loads a layout file from the assets, binds
 * its views to the module's fields, wires their events and runs the layout's designer scripts.
 *
 * Layout file: one view a line, fields split by '|': type, name (also its event name), parent
 * ("activity" or a panel named above), left, top, width, height in dip, then key=value properties
 * (text, hint, textSize, textColor, color, max, value, anchor=bottom: the view's bottom stays on its
 * parent's bottom whenever the parent is laid out). Lines starting with '#' are comments.
 */
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int screenWidth, screenHeight;
    private static float screenScale = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Text size in sp, for the designer scripts. */
    public interface DesignerTextSizeMethod {
        void setTextSize(float size);

        float getTextSize();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales each view's place, size and text by 1 + rate * (s - 1), where s is how much larger than
     * 320 x 480 dip the layout's area is (width plus height).
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double factor = 1 + scaleRate * ((screenWidth + screenHeight) / screenScale / (320 + 480) - 1);
        for (ViewWrapperAndAnchor view : views.values()) {
            ViewWrapper<?> vw = view.vw;
            vw.setLeft((int) (vw.getLeft() * factor));
            vw.setTop((int) (vw.getTop() * factor));
            vw.setWidth((int) (vw.getWidth() * factor));
            vw.setHeight((int) (vw.getHeight() * factor));
            if (vw instanceof DesignerTextSizeMethod)
                ((DesignerTextSizeMethod) vw).setTextSize((float) (((DesignerTextSizeMethod) vw).getTextSize() * factor));
        }
    }

    private static ViewWrapper<?> newWrapper(String type) {
        switch (type) {
            case "Label": return new LabelWrapper();
            case "Button": return new ButtonWrapper();
            case "EditText": return new EditTextWrapper();
            case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
            case "Spinner": return new SpinnerWrapper();
            case "ListView": return new ListViewWrapper();
            case "ProgressBar": return new ProgressBarWrapper();
            case "SeekBar": return new SeekBarWrapper();
            case "Panel": return new PanelWrapper();
            case "TabHost": return new TabHostWrapper();
            case "ImageView": return new ViewWrapper<ImageView>() {
                @Override
                public View createView(android.content.Context context) {
                    return new ImageView(context);
                }
            };
            default: throw new IllegalArgumentException("Unknown view type: " + type);
        }
    }

    /** The module's field "_name" when it has one (filled when empty), else a new wrapper of the type. */
    private static ViewWrapper<?> bind(BA ba, String name, String type) throws IllegalAccessException {
        Field field;
        try {
            field = ba.activity.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return newWrapper(type);
        }
        ViewWrapper<?> vw = (ViewWrapper<?>) field.get(ba.activity);
        if (vw == null) {
            vw = newWrapper(type);
            field.set(ba.activity, vw);
        }
        return vw;
    }

    private static void setProperty(View view, String key, String value) {
        switch (key) {
            case "text": ((TextView) view).setText(value); break;
            case "hint": ((TextView) view).setHint(value); break;
            case "textSize": ((TextView) view).setTextSize(Float.parseFloat(value)); break;
            case "textColor": ((TextView) view).setTextColor(Color.parseColor(value)); break;
            case "color": view.setBackgroundColor(Color.parseColor(value)); break;
            case "max": ((ProgressBar) view).setMax(Integer.parseInt(value)); break;
            case "value": ((ProgressBar) view).setProgress(Integer.parseInt(value)); break;
            case "anchor":
                if (!value.equals("bottom"))
                    throw new IllegalArgumentException("Unknown anchor: " + value);
                view.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
                    BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
                    int top = ((View) v.getParent()).getHeight() - lp.height;
                    if (lp.top != top) {
                        lp.top = top;
                        v.post(v::requestLayout);
                    }
                });
                break;
            default: throw new IllegalArgumentException("Unknown property: " + key);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String file, BA ba, ViewGroup root,
            int width, int height) throws Exception {
        String layout = file.toLowerCase(BA.cul);
        if (!layout.endsWith(".bal"))
            layout += ".bal";
        float scale = BALayout.getDeviceScale();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
        parents.put("activity", root);
        // This stub reads each .bal asset as the text lines described above, unlike B4A, whose
        // designer writes .bal files in a binary format.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(layout),
                StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#"))
                    continue;
                String[] f = line.split("\\|");
                String name = f[1].toLowerCase(BA.cul);
                ViewWrapper vw = bind(ba, name, f[0]);
                View view = vw.createView(ba.context);
                for (int i = 7; i < f.length; i++) {
                    int eq = f[i].indexOf('=');
                    setProperty(view, f[i].substring(0, eq), f[i].substring(eq + 1));
                }
                view.setTag(f[1]);
                vw.innerInitialize(ba, name, view);
                parents.get(f[2].toLowerCase(BA.cul)).addView(view, new BALayout.LayoutParams(
                        dip(f[3], scale), dip(f[4], scale), dip(f[5], scale), dip(f[6], scale)));
                if (view instanceof BALayout)
                    parents.put(name, (ViewGroup) view);
                views.put(name, new ViewWrapperAndAnchor(vw));
            }
        }
        runScripts(ba.packageName + ".designerscripts.LS_" + layout.substring(0, layout.length() - 4), views,
                width, height, scale);
        return views;
    }

    private static int dip(String value, float scale) {
        return Math.round(Integer.parseInt(value.trim()) * scale);
    }

    /** Runs LS_general, then the variant (LS_320x480_1, LS_480x800_1_5 ...) whose dip size and scale best fit. */
    private static void runScripts(String scriptClass, LinkedHashMap<String, ViewWrapperAndAnchor> views,
            int width, int height, float scale) throws Exception {
        Class<?> script;
        try {
            script = Class.forName(scriptClass);
        } catch (ClassNotFoundException e) {
            return;
        }
        screenWidth = width;
        screenHeight = height;
        screenScale = scale;
        Method general = null, variant = null;
        double best = Double.MAX_VALUE;
        for (Method m : script.getMethods()) {
            String[] parts = m.getName().split("_", 3);
            if (parts.length == 2 && parts[1].equals("general"))
                general = m;
            if (parts.length < 3 || !parts[1].contains("x"))
                continue;
            String[] size = parts[1].split("x");
            double variantScale = Double.parseDouble(parts[2].replace('_', '.'));
            double distance = Math.abs(Integer.parseInt(size[0]) / variantScale - width / scale)
                    + Math.abs(Integer.parseInt(size[1]) / variantScale - height / scale)
                    + 100 * Math.abs(variantScale - scale);
            if (distance < best) {
                best = distance;
                variant = m;
            }
        }
        if (general != null)
            general.invoke(null, views, width, height, scale);
        if (variant != null)
            variant.invoke(null, views, width, height, scale);
    }
}
