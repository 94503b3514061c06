package com.ixvetor.common.net;

import com.alibaba.fastjson.annotation.JSONField;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import com.ixvetor.common.net.service.UploadService;
import com.ixvetor.libs.net.callback.HttpListener;

/**
 * Uploads local files as multipart parts; each file is paired by index with an entry in types.
 */
public class UploadFilesApi extends CommonApi {

    /**
     * Kept out of fastjson serialization; the paths go out only as file parts built in
     * getFlowable.
     */
    @JSONField(serialize = false)
    private List<String> files;

    private List<String> types;

    public UploadFilesApi(HttpListener listener, Object tag) {
        super(listener, tag);
        setShowProgress(true);
        setOutSideTouch(false);
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // files must not be null, and types needs at least files.size() entries or get(i) throws;
        // an empty list builds no parts, and the call then ends in onError (a multipart body
        // needs at least one part).
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // For files ["a.jpg","b.png"] this yields parts files[0].att, types[0], files[1].att
            // and types[1].
            builder.addFormDataPart("files[" + i + "].att", file.getName(), requestBody);
            String type = getTypes().get(i);
            builder.addFormDataPart("types[" + i + "]", type);
        }
        // Only the parts are kept; Retrofit builds the multipart body itself.
        List<MultipartBody.Part> parts = files.isEmpty()
                ? new ArrayList<MultipartBody.Part>() : builder.build().parts();
        return retrofit.create(UploadService.class).uploadImg(object2Map(this), parts);
    }

}
