/*
 * Shows either a product's photo album or its package details in one list, chosen by the isAlbum
 * argument. createContentView reads the arguments, sets up the list once and sends one request
 * whose URL depends on isAlbum. The response reaches bindData through messageHandler, which parses
 * it as a DirectCaseDetailEntity and loads its areas into the adapter. The empty view is shown
 * when there is no product id or nothing parses.
 */
package app.direct.product;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseDetailEntity;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductPhotosRecycleViewAdapater;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment2;
import com.velvaria.utils.ActivityHandler;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class DirectProductPhotosFragment extends BaseFragment2 {

    public static final int MSG_REQUEST_FAIL = 0x100000 + 1;
    public static final int MSG_REQUEST_SUCCESS = 0x100000 + 2;

    public View rootView = null;
    private RecyclerView photoRecycleView;
    private DirectProductPhotosRecycleViewAdapater myRecycleViewAdapter;
    private String productId = "";
    private ExpandableListView mPackageRecycler;
    private LinearLayout ll_param_list;
    private TextView tv_param_title;
    private ImageView iv_arrow;
    private ImageView iv_package_icon;
    private View emptyView;
    private RelativeLayout rootLayout;
    /**
     * Defaults to true, so without arguments the album URL and the adapter's album mode are used.
     */
    private boolean isAlbum = true;
    private DirectCaseDetailEntity caseDetail = null;
    /**
     * Only ever set to true, here and in createContentView, so bindData clears the adapter on
     * every bind.
     */
    private boolean firstLoad = true;


    /**
     * The id key is spelled "prodcut_id" here and in readArguments; both sides must match.
     */
    public static DirectProductPhotosFragment newInstance(String productId, boolean isAlbum) {
        Bundle args = new Bundle();
        args.putString("prodcut_id", productId);
        args.putBoolean("isAlbum", isAlbum);
        DirectProductPhotosFragment fragment = new DirectProductPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty result returns before any view changes. The parse has its own try so a parse
     * failure still reaches the null check. caseDetail then keeps its previous value, which is
     * null on first load and shows the empty view.
     */
    private void bindData(String result) {
        try {
            if (StringUtils.isEmpty(result)) {
                return;
            }
            try {
                caseDetail = JsonParser.getInstance().fromJson(result, DirectCaseDetailEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (caseDetail == null) {
                emptyView.setVisibility(View.VISIBLE);
                photoRecycleView.setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            photoRecycleView.setVisibility(View.VISIBLE);
            if (firstLoad) {
                myRecycleViewAdapter.clear();
            }
            if (StringUtils.isNotEmpty(caseDetail.getAreas())) {
                myRecycleViewAdapter.addData(caseDetail.getAreas() );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Sends uid and product_id. isAlbum picks the photos or the params endpoint, and the same flag
     * was passed to the adapter in initViews.
     */
    private void requestPhotos() {
        if (StringUtils.isEmpty(productId)) {
            emptyView.setVisibility(View.VISIBLE);
            photoRecycleView.setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getUid());
        params.put("product_id", productId);
        String url = "";
        if (isAlbum) {  //相册
            url = "product/detail/photos";
        } else {  //套餐明细
            url = "product/detail/params";
        }
        HttpRequest.requestDataHasError(params, url, 0, messageHandler, MSG_REQUEST_SUCCESS, MSG_REQUEST_FAIL, "productovervier", false);

    }

    private ActivityHandler messageHandler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            // Failure passes an empty string, so bindData leaves the current views as they are.
            switch (msg.what) {
                case MSG_REQUEST_FAIL:
                    bindData("");
                    break;
                case MSG_REQUEST_SUCCESS:
                    bindData(msg.obj.toString());
                    break;
            }
        }
        ;
    };

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("prodcut_id", "");
            isAlbum = bundle.getBoolean("isAlbum", true);
        }
    }

    /**
     * Must follow readArguments, because the adapter is built with isAlbum.
     */
    public void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        photoRecycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        emptyView = view.findViewById(R.id.empty_view);

        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        photoRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        photoRecycleView.setLayoutManager(linearLayoutManager);
        myRecycleViewAdapter = new DirectProductPhotosRecycleViewAdapater(isAlbum);
        photoRecycleView.setAdapter(myRecycleViewAdapter);


    }

    @Override
    public View getScrollableView() {
        return photoRecycleView;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Only the first call reads arguments and requests data; later calls return the cached
        // rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            initViews(rootView);
            firstLoad = true;
            requestPhotos();
        } else {
            // removeAllViews empties the whole old parent, so any sibling views it held are
            // dropped along with rootView.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }
}
