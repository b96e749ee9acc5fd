/*
 * Shows a booking form for a shop. initView fills the read-only rows from intent extras and
 * prefills the phone field. The book button validates the number, and submitBooking then posts it
 * through ShopRepository. The HTTP callback passes the raw reply to parseBookResult, which either
 * opens the success dialog or shows a toast. phoneNumber is shared state: a text watcher keeps it
 * current, and onViewClicked sets it again just before submitting. dispatchTouchEvent hides the
 * soft keyboard when a press lands outside the focused EditText, and onDestroy cancels pending
 * booking requests.
 */
package com.velvaria.ui.findbusinesses;

import android.app.Dialog;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.BookEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;

import app.shop.api.ShopRepository;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;
import app.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class ShopsOrderActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.yuyue)
    public TextView yuyue;
    @BindView(R.id.li_layout)
    public LinearLayout liLayout;
    @BindView(R.id.li_text)
    public TextView liText;
    @BindView(R.id.mian_layout)
    public LinearLayout mianLayout;
    @BindView(R.id.mian_text)
    public TextView mianText;
    @BindView(R.id.hui_layout)
    public LinearLayout huiLayout;
    @BindView(R.id.hui_text)
    public TextView huiText;
    /**
     * The defaults are empty strings rather than null, so the isNotEmpty checks in initView hide a
     * row when its extra was absent or empty.
     */
    private String shopName = "";
    private String orderInfo = "";
    private String vipInfo = "";
    /**
     * Written by the phone text watcher and by onViewClicked, then read by submitBooking for both
     * the mobile and contact keys.
     */
    private String phoneNumber = "";
    private String shopId = "";
    /**
     * Holds the most recently built success dialog, and the click listeners in showBookedDialog
     * read this field when they fire.
     */
    private Dialog dialog;

    @Override
    public int initLayout() {
        return R.layout.shops_order_layout;
    }

    //预约成功
    private void showBookedDialog() {

        // A new dialog is built on every success. The confirm button closes both the dialog and
        // the activity, while the close icon and a tap on the root view close only the dialog and
        // leave the form open.
        dialog = new Dialog(this, R.style.NobackDialog);
        View v_dialog = LayoutInflater.from(this).inflate(R.layout.yuyue_dialog, null);
        TextView queren = (TextView) v_dialog.findViewById(R.id.queren);
        ImageView iv_close = (ImageView) v_dialog.findViewById(R.id.iv_close);

        dialog.setContentView(v_dialog);

        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShopsOrderActivity.this.finish();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This fires for clicks on the root view itself, since clicks that the queren or iv_close
        // children handle are consumed by those children.
        v_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void submitBooking() {

        // The mobile and contact keys carry the same number.
        Map<String, Object> maps = new HashMap<String, Object>();

        maps.put("shop_id", shopId);
        maps.put("mobile", phoneNumber);
        maps.put("contact", phoneNumber);

        // uid is added only when UserManager returns a non-empty id, so the request can go out
        // without it.
        if (StringUtils.isNotEmpty(UserManager.getUserId())) {
            maps.put("uid", UserManager.getUserId());
        }
        ShopRepository.getInstance(this).shopBook1(maps, new HttpCallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // An empty body on success is ignored silently, with no dialog and no toast.
                if (StringUtils.isNotEmpty(t)) {
                    parseBookResult(t);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Request failures show the same fixed toast as a parse error in parseBookResult,
                // and msg is not shown to the user.
                VerifyCodeTimer.showToast("预约失败!", 1);

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 解析预约结果
     *
     * @param msgStr
     */
    private void parseBookResult(String msgStr) {
        // Success means a non-empty message and book == 1. With an empty message nothing is shown
        // even if book is 1. Any other book value shows the server message as a toast. Parse
        // errors show the booking-failed toast, so malformed JSON still gives the user feedback.
        try {
            BookEntity bookEntity = JsonParser.getInstance().fromJson(msgStr, BookEntity.class);

            if (StringUtils.isNotEmpty(bookEntity.getMessage())) {

                if (bookEntity.getBook() == 1) {
                    showBookedDialog();
                } else {
                    VerifyCodeTimer.showToast(bookEntity.getMessage(), 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            VerifyCodeTimer.showToast("预约失败!", 1);
        }
    }

    /**
     * The left action of the title bar just finishes the activity, discarding any typed number.
     */
    private void initTitleBar() {
        titlebar.setTitle("优惠活动");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopsOrderActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {

        initTitleBar();
        // Each extra replaces its default only when non-empty, so a missing or empty extra leaves
        // the field as the empty string that the visibility checks below test.
        if (StringUtils.isNotEmpty(getIntent().getExtras().getString("shop"))) {
            shopName = getIntent().getExtras().getString("shop");
        }

        if (StringUtils.isNotEmpty(getIntent().getExtras().getString("order"))) {
            orderInfo = getIntent().getExtras().getString("order");
        }

        if (StringUtils.isNotEmpty(getIntent().getExtras().getString("is_vip"))) {
            vipInfo = getIntent().getExtras().getString("is_vip");
        }

        if (StringUtils.isNotEmpty(getIntent().getExtras().getString("shopId"))) {
            shopId = getIntent().getExtras().getString("shopId");
        }
        // The stored number is written into the view but not into phoneNumber. onViewClicked reads
        // the view directly, so a prefilled number can still be submitted without being edited.
        if (StringUtils.isNotEmpty(UserManager.getPhone())) {
            phone.setText(UserManager.getPhone());
        }

        // shopName feeds the li row, orderInfo feeds the hui row and vipInfo feeds the mian row,
        // and each row is hidden entirely when its value is empty.
        if (StringUtils.isNotEmpty(shopName)) {
            liLayout.setVisibility(View.VISIBLE);
            liText.setText(shopName);
        } else {
            liLayout.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(orderInfo)) {
            huiLayout.setVisibility(View.VISIBLE);
            huiText.setText(orderInfo);
        } else {
            huiLayout.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(vipInfo)) {
            mianLayout.setVisibility(View.VISIBLE);
            mianText.setText(vipInfo);
        } else {
            mianLayout.setVisibility(View.GONE);
        }

        // The watcher is registered after the prefill above, so that setText call never reaches
        // it.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString();
            }
        });
    }

    /**
     * 点击EditText以外区域时隐藏键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a press, and the
        // event always goes on to super so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Should hide keyboard when click outside of EditText
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText, which
        // leaves the keyboard alone in those cases.
        boolean isOutside = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Get editText's location in window
            v.getLocationInWindow(leftTop);
            // Get the boundary of editText
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are exclusive: with left 40 and width 300, right is 340, so a press at x
            // 340 counts as outside and hides the keyboard.
            isOutside = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return isOutside;
    }

    // Hide keyboard method
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from. HIDE_NOT_ALWAYS does
        // not hide a keyboard that was shown with the forced flag.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the repository to cancel pending requests under the toShopBook1 tag once the
        // activity is torn down.
        ShopRepository.getInstance(this).cancelRequests("toShopBook1");
    }

    @OnClick(R.id.yuyue)
    public void onViewClicked() {

        // Exactly 11 characters are required, with no digit check. 13800138000 passes, a
        // 10-character entry gets the length toast and an empty field gets the empty toast. Valid
        // input is copied into phoneNumber before submitBooking reads it.
        if (StringUtils.isNotEmpty(phone.getText().toString()) &&
                phone.getText().toString().length() == 11) {
            phoneNumber = phone.getText().toString();
            submitBooking();

        } else {
            if (StringUtils.isEmpty(phone.getText().toString())) {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "手机号码应为11位", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
