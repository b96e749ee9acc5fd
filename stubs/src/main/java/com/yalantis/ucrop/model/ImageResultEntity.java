// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop.model;

import java.io.Serializable;

/** The server's answer to an image upload: the stored image's path under result.target_path. */
public class ImageResultEntity implements Serializable {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        private String target_path;

        public String getTarget_path() {
            return target_path;
        }

        public void setTarget_path(String target_path) {
            this.target_path = target_path;
        }
    }
}
