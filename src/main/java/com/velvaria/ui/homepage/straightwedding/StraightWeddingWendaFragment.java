/*
 * Shows the question-and-answer entries for the current city's shop in a list. eventDispose calls
 * getNewWenDa, which requests shop-direct_message.html for page 1 with 20 entries. The main-thread
 * handler reads the JSON array from the reply's retMessage value, turns each object into a
 * StraightWeddingWenDa, and refills wenDas. When the list is not empty it builds a new adapter in
 * wenda mode and attaches it. upDate and setViewHeightWenDa only work once that adapter exists.
 */
package com.velvaria.ui.homepage.straightwedding;
import com.velvaria.utils.Tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingCommentAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HotelComments;
import com.velvaria.entity.StraightWeddingWenDa;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StraightWeddingWendaFragment extends BaseFragment{

    private View view;
    @ViewInject(R.id.wenda_listView)
    private MyListView wendaListview;
    /**
     * Each instance has its own adapter, null until a load brings entries. upDate dereferences it,
     * so getNewWenDa must have created it first.
     */
    private StraightWeddingCommentAdapter commentAdapter;
    ArrayList<StraightWeddingWenDa> wenDas = new ArrayList<StraightWeddingWenDa>();
    /**
     * Tag that puts the shared comment adapter into wenda mode, both when it is built and in
     * upDate.
     */
    private static  String Wenda = "Wenda";
    private String limit = String.valueOf(20);
    private int currentWendaPage = 1;



    public StraightWeddingWendaFragment() {

    }

    /**
     * Swaps the held list reference; the next successful parse clears and refills that list in
     * place.
     */
    public void setWenDas(ArrayList<StraightWeddingWenDa> wenDas) {
        this.wenDas = wenDas;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.straight_wedding_home_wenda_layout, null);
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Uses only the wenDas argument: the adapter gets a null comment list and is refreshed, with
     * no height change.
     */
    public void  upDate(String type,ArrayList<HotelComments> hotelComments,ArrayList<StraightWeddingWenDa> wenDas){
        commentAdapter.updateType(Wenda);
        commentAdapter.updateList(null,wenDas);
        commentAdapter.notifyDataSetChanged();

    }

    @Override
    public void eventDispose() {
        super.eventDispose();
        getNewWenDa();



    }

    public void getNewWenDa(){

        // Results come back on the main looper, and msg.obj is the task itself, which holds the
        // status and the extracted values.
        VelvariaCommonTask ItemsTask = new VelvariaCommonTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
                        switch (data.isDataExist()) {
                            case 0: {
                                // Parsing runs only when getError returns a non-empty value; in
                                // any other case this branch does nothing.
                                if (!Utils.isEmpty(data.getError())) {
                                    String wendas = data.getKeyValue("retMessage");
                                    try {
                                        // retMessage must hold a JSON array of objects; if it is
                                        // not an array, the JSONException is caught before wenDas
                                        // is cleared.
                                        JSONArray array = new JSONArray(wendas);
                                        // Cleared before the loop, so an exception on a later
                                        // element leaves only the entries parsed before it, and no
                                        // new adapter is built.
                                        wenDas.clear();

                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject obj = array.getJSONObject(j);

                                            StraightWeddingWenDa wenda = new StraightWeddingWenDa();

                                            wenda.parseJsonData(obj);

                                            wenDas.add(wenda);

                                        }
                                        // An empty array leaves any earlier adapter attached, and
                                        // that adapter now sees no entries if it shares this list.
                                        if (ValidateUtil.isNotEmptyCollection(wenDas)) {
                                            commentAdapter = new StraightWeddingCommentAdapter(null,wenDas,null,getActivity(),Wenda);
                                            wendaListview.setAdapter(commentAdapter);
                                            commentAdapter.notifyDataSetChanged();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                break;
                            }
                            case -1: {
                                Tools.showPrompt(ContextHelper
                                        .getResourceText(GaudetenetApplication
                                                        .getAppContext(),
                                                R.string.tips_no_data),
                                        1);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }, 1);

        try {
            String url = "shop-direct_message.html";

            // Registers the reply keys the task should extract, so that getKeyValue("retMessage")
            // can read the entry array afterwards.
            ItemsTask.addParamKey("retMessage");
            ItemsTask.addParamKey("count");
            String[] keys = {
                    "shop_id", "limit", "page"};
            // Pairs by index with keys: shop_id from the current city, limit "20", page 1;
            // currentWendaPage is never advanced here.
            Object[] values = {FileManagement.getCurrCity().getShopId(), limit,currentWendaPage};
            ItemsTask.sendRequest(url, 1, keys, values,
                    null);
        } catch (Exception e) {
            // An exception such as a missing current city is only printed, so no request is sent
            // and no prompt is shown.
            e.printStackTrace();
        }
    }

    /**
     * Only refreshes the adapter, and only once a load has created it; unlike the comment fragment
     * it does not resize the list.
     */
    public void setViewHeightWenDa(){
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }
}
