/*
 * Shows the homework list fragment and lets the student pick an image, PDF or Word file to upload.
 * The picker result arrives in onActivityResult, which passes the chosen Uri to uploadwork.
 * uploadwork copies the content into the cache directory and posts it as the multipart part "work"
 * together with student_id and token. On success it shows the server message and asks the list
 * fragment to refresh.
 */
package com.privitro.taolischool.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的作业：作业列表(MyHomeworkListFragment) + 上传作业(图片 / Word / PDF)
 */
public class MyUpHomeworkActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker result.
     */
    private static final int REQUEST_FILE = 1;
    private MyHomeworkListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_up_homework);
        listFragment = new MyHomeworkListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_homework, listFragment).commit();
        findViewById(R.id.tv_upload).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf", "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
            startActivityForResult(intent, REQUEST_FILE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadwork(data.getData());
        }
    }

    /**
     * 选中的文件先复制到缓存目录，再以 "work" 上传
     */
    public void uploadwork(Uri uri) {
        // The cached copy is named after the Uri's last path segment and overwrites any earlier
        // file with that name.
        File file = new File(getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            ToastText("读取文件失败");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("student_id", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.getStudent_id()));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.getToken()));
        String type = getContentResolver().getType(uri);
        // The resolver's MIME type is sent with the file; if the type is unknown,
        // application/octet-stream is used.
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        getHttpService().uploadwork(map, MultipartBody.Part.createFormData("work", file.getName(), body))
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        listFragment.refreshData();
                    }
                });
    }
}
