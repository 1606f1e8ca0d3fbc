/*
 * Builds and shows modal dialogs over an Activity: each public method gets a view (inflated from a
 * layout or passed in), fills text views found by id, and wires every button to a listener that
 * dismisses the dialog and then forwards to the caller's DialogInterface listener with which 0.
 * Windows are sized from the display, and a WindowManager.BadTokenException, which show() throws
 * when the activity's window can no longer host a dialog, is caught and the dialog is dropped.
 * showSimpleDialog and showMessageDialog share setupDialogContent for filling and sizing; the
 * other three do the same work inline.
 */
package com.pellelin.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;

public final class DialogHelper {
    /**
     * Shows a message with two buttons; each button closes the dialog first and then calls its own
     * listener, and a null listener just closes it. A null activity shows nothing.
     */
    public static void showSureCancelDialog(Activity activity, String content, DialogInterface.OnClickListener onSureClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        Dialog dialog = null;
        if (activity != null) {
            try {
                RelativeLayout dialogView = (RelativeLayout) View.inflate(activity, R.layout.sure_cancel_dialog_layout, null);
                dialog = new Dialog(activity, R.style.alert_theme);
                dialog.setContentView(dialogView);
                if (activity != null) {
                    TextView contentId = (TextView) dialogView.findViewById(R.id.contentId);
                    contentId.setText(content);
                    TextView sureId = (TextView) dialogView.findViewById(R.id.sureId);
                    TextView cancelId = (TextView) dialogView.findViewById(R.id.cancelId);
                    // Button labels are fixed literals here, not taken from the caller or from
                    // resources.
                    sureId.setText("\u786e\u5b9a");
                    cancelId.setText("\u53d6\u6d88");
                    sureId.setOnClickListener(new SureClickListener(dialog, onSureClickListener));
                    cancelId.setOnClickListener(new CancelClickListener(dialog, onCancelClickListener));
                    contentId.setText(content);
                    // The text area is sized from the display in pixels with integer division: a
                    // fixed width of three quarters of the width, and a height between one seventh
                    // and four sevenths of the height. For a 1080 by 1920 display that gives width
                    // 810 and height 274 to 1097.
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    int height = activity.getWindowManager().getDefaultDisplay().getHeight();
                    int widthPixels = (width * 3) / 4;
                    int m_minHeight = (height * 1) / 7;
                    int m_maxHeight = (height * 4) / 7;
                    contentId.setMinHeight(m_minHeight);
                    contentId.setMinWidth(widthPixels);
                    contentId.setMaxHeight(m_maxHeight);
                    contentId.setMaxWidth(widthPixels);
                    WindowManager.LayoutParams pickerParams = dialog.getWindow().getAttributes();
                    pickerParams.width = -2;
                    pickerParams.height = -2;
                    // Outside taps no longer close it, but the dialog stays cancelable, so the
                    // back key still does.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(pickerParams);
                    dialog.getWindow().setBackgroundDrawableResource(17170445);
                }
                // show() is where the token error arises when the activity's window token is no
                // longer valid; the catch below then discards it silently.
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * The caller's view must contain the title, subtitle, content and button ids used below; a
     * missing one gives a NullPointerException, which the catch does not handle.
     */
    public static void showCustomViewDialog(final Activity activity, String title, String subtitle, String content, String btnContent, View dialogView, DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        Dialog dialog = null;
        if (activity != null) {
            try {
                dialog = new Dialog(activity, R.style.alert_theme);
                dialog.setContentView(dialogView);
                // Runs when the dialog is left without its button (the back key), not after the button.
                dialog.setOnCancelListener(onDismissListener == null ? null : onDismissListener::onDismiss);
                if (activity != null) {
                    TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                    TextView tvsubtitle = (TextView) dialogView.findViewById(R.id.tv_dialog_subtitle);
                    TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
                    TextView tvBtn = (TextView) dialogView.findViewById(R.id.tv_dialog_button);
                    tvTitle.setText(title);
                    tvsubtitle.setText(subtitle);
                    tvContent.setText(content);
                    tvBtn.setText(btnContent);
                    tvBtn.setOnClickListener(new ActionClickListener(dialog, onClickListener));
                    // The window width is 85 percent of the display width, truncated by the int
                    // cast; a 1080-pixel display gives 918.
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    activity.getWindowManager().getDefaultDisplay().getHeight();
                    WindowManager.LayoutParams pickerParams = dialog.getWindow().getAttributes();
                    pickerParams.width = (int) (((double) width) * 0.85d);
                    pickerParams.height = -2;
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(pickerParams);
                    dialog.getWindow().setBackgroundDrawableResource(17170445);
                }
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same contract as showCustomViewDialog with two buttons; both forward which 0, so callers
     * tell the buttons apart only by which listener fires. There is no cancel listener, so leaving
     * with the back key calls neither.
     */
    public static void showTwoButtonViewDialog(Activity activity, String title, String subtitle, String content, String leftBtnContent, String rightBtnContent, View dialogView, DialogInterface.OnClickListener onClickLeftListener, DialogInterface.OnClickListener onClickRightListener) {
        Dialog dialog = null;
        if (activity != null) {
            try {
                dialog = new Dialog(activity, R.style.alert_theme);
                dialog.setContentView(dialogView);
                if (activity != null) {
                    TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                    TextView tvsubtitle = (TextView) dialogView.findViewById(R.id.tv_dialog_subtitle);
                    TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
                    TextView tvLeftBtn = (TextView) dialogView.findViewById(R.id.tv_dialog_left_button);
                    TextView tvRightBtn = (TextView) dialogView.findViewById(R.id.tv_dialog_right_button);
                    tvTitle.setText(title);
                    tvsubtitle.setText(subtitle);
                    tvContent.setText(content);
                    tvLeftBtn.setText(leftBtnContent);
                    tvRightBtn.setText(rightBtnContent);
                    tvLeftBtn.setOnClickListener(new LeftButtonClickListener(dialog, onClickLeftListener));
                    tvRightBtn.setOnClickListener(new RightButtonClickListener(dialog, onClickRightListener));
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    activity.getWindowManager().getDefaultDisplay().getHeight();
                    WindowManager.LayoutParams pickerParams = dialog.getWindow().getAttributes();
                    // Width follows the same 85 percent rule as the single-button dialog.
                    pickerParams.width = (int) (((double) width) * 0.85d);
                    pickerParams.height = -2;
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(pickerParams);
                    dialog.getWindow().setBackgroundDrawableResource(17170445);
                }
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One-button dialog with an empty title and the label from the base_dialog_sure_button string;
     * unlike the other methods, outside-touch cancel is not turned off here.
     */
    public static void showSimpleDialog(Activity activity, String content, DialogInterface.OnClickListener onClickListener) {
        if (activity != null) {
            Dialog dialog = null;
            try {
                RelativeLayout dialogView = (RelativeLayout) View.inflate(activity, R.layout.dialog_layout, null);
                dialog = new Dialog(activity, R.style.alert_theme);
                dialog.setContentView(dialogView);
                dialog.setCancelable(true);
                // Passing an empty title, not null, means a title view present in the layout is
                // set to empty text rather than left alone.
                setupDialogContent(activity, "", content, activity.getString(R.string.base_dialog_sure_button), dialog, dialogView, onClickListener);
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * Same as showSimpleDialog but with the caller's title and button label, and outside taps do
     * not close it.
     */
    public static void showMessageDialog(Activity activity, String title, String content, String btnContent, DialogInterface.OnClickListener onClickListener) {
        if (activity != null) {
            Dialog dialog = null;
            try {
                RelativeLayout dialogView = (RelativeLayout) View.inflate(activity, R.layout.dialog_layout, null);
                dialog = new Dialog(activity, R.style.alert_theme);
                dialog.setContentView(dialogView);
                setupDialogContent(activity, title, content, btnContent, dialog, dialogView, onClickListener);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * Fills and sizes a dialog whose content view is already dialogView. The title is optional: a
     * null title or a layout without the title id skips it, while contentId and sureId must exist.
     * btnContent passes through String.valueOf, so a null label shows the text "null".
     */
    private static void setupDialogContent(Activity activity, String title, String content, String btnContent, Dialog dialog, RelativeLayout dialogView, DialogInterface.OnClickListener onClickListener) {
        if (activity != null) {
            TextView titleId = (TextView) dialogView.findViewById(R.id.title);
            TextView contentId = (TextView) dialogView.findViewById(R.id.contentId);
            contentId.setText(content);
            TextView sureId = (TextView) dialogView.findViewById(R.id.sureId);
            sureId.setText(String.valueOf(btnContent));
            sureId.setOnClickListener(new ContentClickListener(dialog, onClickListener));
            if (!(title == null || titleId == null)) {
                titleId.setText(title);
            }
            // Same display-based sizing as showSureCancelDialog: with a 720 by 1280 display the
            // text area is 540 wide and 182 to 731 high.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            int widthPixels = (width * 3) / 4;
            int m_minHeight = (height * 1) / 7;
            int m_maxHeight = (height * 4) / 7;
            contentId.setMinHeight(m_minHeight);
            contentId.setMinWidth(widthPixels);
            contentId.setMaxHeight(m_maxHeight);
            contentId.setMaxWidth(widthPixels);
            WindowManager.LayoutParams pickerParams = dialog.getWindow().getAttributes();
            pickerParams.width = -2;
            pickerParams.height = -2;
            dialog.getWindow().setAttributes(pickerParams);
            dialog.getWindow().setBackgroundDrawableResource(17170445);
        }
    }
}
