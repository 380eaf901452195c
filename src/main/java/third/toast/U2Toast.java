/*
 * Instance wrapper that forwards long and short toasts to Toaster's static methods.
 */
package third.toast;

public class U2Toast {

    public void showLong(CharSequence text) {
        Toaster.showLong(text);
    }

    public void showShort(CharSequence text) {
        Toaster.showShort(text);
    }
}
