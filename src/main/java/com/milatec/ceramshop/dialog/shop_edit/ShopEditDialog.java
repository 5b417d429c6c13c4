package com.milatec.ceramshop.dialog.shop_edit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.commodity_manage.CommodityManageAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.IssueCommodityAty;
import com.milatec.ceramshop.ui.mine.shop_order.ShopOrderAty;

/**
 * A DialogFragment listing shop functions: issuing a commodity, managing commodities and managing
 * orders. Each of these starts its activity and then dismisses, and the close icon just dismisses.
 * onStart lets touches outside cancel it, gives the window a wrapped width, a height of 80% of the
 * screen width, bottom-centre gravity and a transparent background. If setLocationInScreen was
 * given a location, the close icon and the functions panel are moved after layout so the icon's
 * screen y matches location[1].
 */
public class ShopEditDialog extends DialogFragment {

    public static final String TAG = "ShopEditDialog";

    /**
     * Only index 1, a screen y coordinate, is read, and only once, while the view is being
     * created.
     */
    private int[] location;

    private ConstraintLayout functionsCl;
    private TextView issueCommodityTv;
    private TextView commodityManageTv;
    private TextView orderManageTv;
    private ImageView closeIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_shop_edit, container, false);
        initializeView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog there is no window to configure, so the method stops here.
        if (dialog == null)
            return;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window == null)
            return;

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The height comes from the screen width, not its height: a 1080-pixel-wide screen gives
        // 864 pixels.
        int height = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initializeView(View contentView) {
        functionsCl = contentView.findViewById(R.id.functions_cl);

        issueCommodityTv = contentView.findViewById(R.id.issue_commodity_tv);
        issueCommodityTv.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), IssueCommodityAty.class));
            dismiss();
        });
        commodityManageTv = contentView.findViewById(R.id.commodity_manage_tv);
        commodityManageTv.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), CommodityManageAty.class));
            dismiss();
        });
        orderManageTv = contentView.findViewById(R.id.order_manage_tv);
        orderManageTv.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ShopOrderAty.class));
            dismiss();
        });
        closeIv = contentView.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(v -> {
            dismiss();
        });
        if (location != null) {
            // Posted so that it runs after layout, when getLocationOnScreen reports the icon's
            // real position.
            closeIv.post(() -> {
                int[] closeIvLocation = new int[2];
                closeIv.getLocationOnScreen(closeIvLocation);
                // For example, a target y of 1500 with the icon at 1700 gives an offset of -200.
                // Both views move up by 200 and keep their spacing from each other.
                int offset = location[1] - closeIvLocation[1];
                closeIv.setTranslationY(closeIv.getTranslationY() + offset);
                functionsCl.setTranslationY(functionsCl.getTranslationY() + offset);
            });
        }
    }


    /**
     * Stores the array reference. It must be called before the view is created, because
     * initializeView reads it only there.
     */
    public ShopEditDialog setLocationInScreen(int[] location) {
        this.location = location;
        return this;
    }
}
