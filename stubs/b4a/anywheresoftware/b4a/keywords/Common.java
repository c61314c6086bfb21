/*
 * Stand-in for B4A's Common keywords (stubs/b4a, see README): the statics the generated code calls,
 * done with Android's API.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Pattern;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /** The dip-to-pixel factor, set with BALayout.setDeviceScale. */
    public static float Density = 1;

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
        public static final int Red = 0xFFFF0000;
        public static final int Green = 0xFF00FF00;
        public static final int Yellow = 0xFFFFFF00;
        public static final int Gray = 0xFF888888;
        public static final int Transparent = 0;

        public static int RGB(int r, int g, int b) {
            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return Pattern.compile(pattern).split(text);
        }
    }

    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() {
            return ASSETS;
        }

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        static InputStream open(String dir, String name) throws IOException {
            if (ASSETS.equals(dir))
                return BA.applicationContext.getAssets().open(name);
            return new FileInputStream(new java.io.File(dir, name));
        }

        public static boolean Exists(String dir, String name) {
            try {
                open(dir, name).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** Reads a file of key=value lines, as WriteMap writes it. */
        public static Map ReadMap(String dir, String name) throws IOException {
            Properties props = new Properties();
            try (InputStream in = open(dir, name)) {
                props.load(in);
            }
            Map map = new Map();
            map.Initialize();
            for (String key : props.stringPropertyNames())
                map.Put(key, props.getProperty(key));
            return map;
        }

        public static void WriteMap(String dir, String name, Map map) throws IOException {
            Properties props = new Properties();
            for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
                props.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
                props.store(out, null);
            }
        }
    }

    /** Whole numbers without a fraction: 3 gives "3", 12.5 gives "12.5". */
    public static String NumberToString(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Abs(double number) {
        return Math.abs(number);
    }

    public static double Ceil(double number) {
        return Math.ceil(number);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset)
            throws java.io.UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return list;
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
        ObjectWrapper<Bitmap> bitmap = new ObjectWrapper<Bitmap>();
        try (InputStream in = File.open(dir, name)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Shows the dialog and returns the DialogResponse of the pressed button; an empty text means no button. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, BA ba) {
        final int[] answer = {DialogResponse.CANCEL};
        final boolean[] closed = {false};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                answer[0] = which;
                closed[0] = true;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, click);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                closed[0] = true;
            }
        });
        anywheresoftware.b4a.Msgbox.setCurrent(dialog);
        dialog.show();
        anywheresoftware.b4a.Msgbox.pumpUntil(() -> closed[0]);
        anywheresoftware.b4a.Msgbox.setCurrent(null);
        return answer[0];
    }

    /** Runs the main looper's messages that are already due, then returns. */
    public static void DoEvents() {
        final boolean[] reached = {false};
        new Handler(Looper.getMainLooper()).post(() -> reached[0] = true);
        anywheresoftware.b4a.Msgbox.pumpUntil(() -> reached[0]);
    }

    public static void StartActivity(BA ba, Object activity) {
        Context context = ba.activityContext();
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    public static void StopService(BA ba, Object service) {
        ba.context.stopService(new Intent(ba.context, (Class<?>) service));
    }

    /** Raises the sub on the module's own BA; skipped while the module is not running. */
    public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2)
            throws ReflectiveOperationException {
        Class<?> type = module instanceof Class ? (Class<?>) module : module.getClass();
        BA target = (BA) type.getField("processBA").get(null);
        if (target == null)
            return "";
        return target.raiseEvent(module, sub, arg1, arg2);
    }
}
