/*
 * Reads the bundled licence text from a raw resource and shows it as HTML in a WebView, titling
 * the activity with the licences label. If reading fails, the failure is recorded and the error
 * string is shown in place of the text.
 */
package com.jd.vallario.ui.settings.licence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util2.AppUtils;

/** Shows the open-source licences of the libraries the app is built with (res/raw/open_source_licences). */
public class LicensePageFragment extends Fragment {

    private String readLicences() {
        // try-with-resources closes the stream on both the normal and the failing path. The whole
        // file is copied in 4096-byte chunks until read returns -1, and the bytes are then decoded
        // as UTF-8 in one go.
        try (InputStream in = getResources().openRawResource(R.raw.open_source_licences)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The page then shows the error string rather than staying blank.
            AppUtils.recordException(e, true);
            return getString(R.string.error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licence_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.web_view);
        // The base URL is null, so the HTML is loaded from the string itself rather than fetched
        // from anywhere.
        webView.loadDataWithBaseURL(null, readLicences(), "text/html", "UTF-8", null);
        requireActivity().setTitle(R.string.settings_licences);
    }
}
