/*
 * Stand-in for B4A's Msgbox (stubs/b4a, see README): keeps the open modal dialog, so that a pause can
 * close it, and runs the main looper's messages while the dialog waits for its answer.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

public class Msgbox {
    public static boolean isDismissing;
    static Dialog current;

    /** Remembers the dialog that a modal call shows. */
    public static void setCurrent(Dialog dialog) {
        current = dialog;
    }

    /** Closes the open dialog; its caller then reads a cancel answer. */
    public static void dismiss(boolean closing) {
        if (current != null && current.isShowing()) {
            isDismissing = closing;
            current.dismiss();
        }
        current = null;
    }

    /** Dispatches the main looper's messages, blocking while none is due, until done holds. */
    public static void pumpUntil(BooleanSupplier done) {
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
            recycle.setAccessible(true);
            while (!done.getAsBoolean()) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null)
                    return;
                msg.getTarget().dispatchMessage(msg);
                recycle.invoke(msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
