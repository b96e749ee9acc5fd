/*
 * Parses a response whose blockItems value holds a list of blocks. responDataParse reads error,
 * message and blockItems as strings, and turns blockItems into the block list through
 * BlockItems.parse. Callers read the results through the getters, and block keeps its earlier list
 * when a response brings no blocks.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BlockItems;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRecommendCaseTask extends HttpTask {
    
    String blockItems = "";    //blocks[]
    String error = "";
    String message = "";
    /**
     * Starts empty, so getBlock returns a list rather than null before any response is parsed.
     */
    private ArrayList<BlockItems> block = new ArrayList<BlockItems>();

    public HttpRecommendCaseTask(Handler handler, int responCode) {
        super(handler, responCode);
        
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<BlockItems> getBlock() {
        return block;
    }

    public void setBlock(ArrayList<BlockItems> block) {
        this.block = block;
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each getString throws when its key is missing, which ends parsing at that key with
            // earlier fields already updated.
            error = jsonObject.getString("error");
            message = jsonObject.getString("message");
            blockItems = jsonObject.getString("blockItems");
            // block is replaced only for text that is non-empty per Utils.isEmpty and not exactly
            // "[]"; otherwise the earlier list is kept.
            if (!Utils.isEmpty(blockItems)) {
                if (!blockItems.equals("[]")) {
                    block = BlockItems.parse(blockItems);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    } 

}
