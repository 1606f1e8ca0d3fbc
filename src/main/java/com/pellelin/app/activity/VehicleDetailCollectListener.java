/*
 * Flag 4100 uses the cancel-collect strings and switches to the uncollected view, while flag 4099
 * uses the add-collect strings and switches to the collected view. Both flags call resetCollecting
 * first, on success and on failure alike.
 */
package com.pellelin.app.activity;

import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

/** Collect/uncollect callback: updates the collect state on success and
 *  toasts either the success or failure of the operation. */
final class VehicleDetailCollectListener implements com.pellelin.app.network.ResultCallback {
    final VehicleDetailActivity activity;
    VehicleDetailCollectListener(VehicleDetailActivity a) { activity = a; }
    @Override
    public final void onResult(int flag, String code, Object result) {
        if (FilterOptions.successCode.equals(code)) {
            // result is read only on this success path, and only for the log.
            LogUtil.debug("http", result.toString());
            // Other flags are ignored and leave the collecting state as it is.
            switch (flag) {
                case 4100:
                    VehicleDetailActivity.resetCollecting(activity);
                    AppUtil.showToast(activity,
                            activity.getString(R.string.cancel_collect_success));
                    VehicleDetailActivity.showUncollected(activity);
                    break;
                case 4099:
                    VehicleDetailActivity.resetCollecting(activity);
                    AppUtil.showToast(activity,
                            activity.getString(R.string.add_collect_success));
                    VehicleDetailActivity.showCollected(activity);
                    break;
                default:
                    break;
            }
        } else {
            // On failure the collect view is left unchanged; only the toast reports the outcome.
            switch (flag) {
                case 4100:
                    VehicleDetailActivity.resetCollecting(activity);
                    AppUtil.showToast(activity,
                            activity.getString(R.string.cancel_collect_fail));
                    break;
                case 4099:
                    VehicleDetailActivity.resetCollecting(activity);
                    AppUtil.showToast(activity,
                            activity.getString(R.string.add_collect_fail));
                    break;
                default:
                    break;
            }
        }
    }
}
