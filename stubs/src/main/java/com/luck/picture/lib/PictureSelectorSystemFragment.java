/*
 * Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which no registry here
 * serves: a fragment without a view that asks the system for a photo
 * (ACTION_IMAGE_CAPTURE into a file) or for pictures (ACTION_GET_CONTENT), copies what comes back to
 * local files, runs the crop engine on each (one after the other) and the compress engine on all,
 * then hands the LocalMedia list to the listener and removes itself. A cancelled pick calls onCancel;
 * a cancelled or failed crop leaves that picture uncut.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureSelectorSystemFragment extends Fragment {
    public static final String TAG = "PictureSelectorSystemFragment";
    static final int REQUEST_CAMERA = 909;
    static final int REQUEST_GALLERY = 910;
    static final String DIR = "picture_selector";

    private PictureSelectionModel config;
    private OnResultCallbackListener<LocalMedia> listener;
    private final ArrayList<LocalMedia> result = new ArrayList<>();
    private File cameraFile;
    private int cropIndex;

    public static void start(FragmentActivity activity, PictureSelectionModel config,
                             OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectorSystemFragment fragment = new PictureSelectorSystemFragment();
        fragment.config = config;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.launch();
    }

    private File dir() {
        File dir = new File(requireContext().getCacheDir(), DIR);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private void launch() {
        Intent intent;
        if (config.isCamera) {
            String name = config.cameraImageFileName != null ? config.cameraImageFileName
                    : DateUtils.getCreateFileName("IMG_") + ".jpg";
            cameraFile = new File(dir(), name);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(config.chooseMode == SelectMimeType.TYPE_IMAGE ? "image/*" : "*/*");
            if (config.maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UCrop.REQUEST_CROP) {
            LocalMedia media = result.get(cropIndex++);
            Uri output = resultCode == Activity.RESULT_OK && data != null ? UCrop.getOutput(data) : null;
            if (output != null && output.getPath() != null && new File(output.getPath()).length() > 0) {
                media.setCutPath(output.getPath());
                media.setCut(true);
            }
            cropNext();
            return;
        }
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return;
        try {
            if (resultCode == Activity.RESULT_OK) collect(requestCode, data);
        } catch (IOException e) {
            result.clear();
        }
        if (result.isEmpty() || result.size() < config.minSelectNum) {
            finish();
            listener.onCancel();
            return;
        }
        cropNext();
    }

    private void collect(int requestCode, Intent data) throws IOException {
        if (requestCode == REQUEST_CAMERA) {
            Object thumb = data == null ? null : data.getExtras() == null ? null : data.getExtras().get("data");
            if (cameraFile.length() == 0 && thumb instanceof Bitmap) {
                // a camera that only returned its preview
                try (OutputStream out = new FileOutputStream(cameraFile)) {
                    ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            if (cameraFile.length() > 0) result.add(media(cameraFile.getAbsolutePath(), cameraFile));
            return;
        }
        if (data == null) return;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= Math.max(1, config.maxSelectNum)) break;
            if ("file".equals(uri.getScheme())) {
                result.add(media(uri.getPath(), new File(uri.getPath())));
                continue;
            }
            File copy = new File(dir(), DateUtils.getCreateFileName("IMG_") + "_" + result.size() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) throw new IOException("cannot open " + uri);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            result.add(media(uri.toString(), copy));
        }
    }

    private static LocalMedia media(String path, File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(file.getAbsolutePath());
        return media;
    }

    private void cropNext() {
        if (config.cropEngine != null && cropIndex < result.size()) {
            ArrayList<String> dataSource = new ArrayList<>();
            for (LocalMedia m : result) dataSource.add(m.getRealPath());
            Uri src = Uri.fromFile(new File(result.get(cropIndex).getRealPath()));
            Uri dest = Uri.fromFile(new File(dir(), DateUtils.getCreateFileName("CROP_") + ".jpg"));
            config.cropEngine.onStartCrop(this, src, dest, dataSource, UCrop.REQUEST_CROP);
            return;
        }
        compress();
    }

    private void compress() {
        if (config.compressEngine == null) {
            deliver();
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        Map<String, LocalMedia> bySource = new HashMap<>();
        for (LocalMedia m : result) {
            File file = new File(m.isCut() ? m.getCutPath() : m.getRealPath());
            Uri uri = Uri.fromFile(file);
            sources.add(uri);
            bySource.put(file.getAbsolutePath(), m);
            bySource.put(uri.toString(), m);
        }
        final int[] pending = {sources.size()};
        Context context = requireContext();
        config.compressEngine.onStartCompress(context, sources, (srcPath, resultPath) -> {
            LocalMedia m = bySource.get(srcPath);
            if (m != null && resultPath != null) {
                m.setCompressPath(resultPath);
                m.setCompressed(true);
            }
            if (--pending[0] == 0) deliver();
        });
    }

    private void deliver() {
        finish();
        listener.onResult(new ArrayList<>(result));
    }

    private void finish() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
