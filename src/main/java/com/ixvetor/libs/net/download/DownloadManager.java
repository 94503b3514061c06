/*
 * Downloads a file and passes it on for checksum-gated unzipping. download builds a one-off
 * Retrofit client, streams the response body to savePath on an IO-scheduler thread, then calls
 * ZipUtils.unzipIfMatch with the saved path, the target directory and the expected MD5. The call
 * returns at once and gives the caller no completion signal. Any failure, including one thrown
 * while writing or unzipping, is only printed.
 */
package com.ixvetor.libs.net.download;

import com.ixvetor.libs.util.FileUtils;
import com.ixvetor.libs.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载压缩包, 校验后解压
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void prepareDir(String dir) {
        new File(dir).mkdirs();
    }

    public void deleteDirectory(String dir) {
        FileUtils.deleteRecursively(new File(dir));
    }

    /**
     * @param sign 压缩包的MD5, 匹配才解压
     */
    public void download(String url, final String savePath, final String unzipDir, final String sign) {
        // Retrofit's build() throws without a base URL, so a placeholder is supplied. A new client
        // is built on every call.
        new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        File file = new File(savePath);
                        file.getParentFile().mkdirs();
                        // Try-with-resources closes both streams before unzipping begins, so the
                        // whole file is written and closed first.
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }
                        }
                        ZipUtils.unzipIfMatch(savePath, unzipDir, sign);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
