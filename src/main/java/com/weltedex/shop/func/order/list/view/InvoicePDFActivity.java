/*
 * Downloads an order's invoice PDF, shows its first page as an image, and offers sharing and
 * emailing. initUI reads the URL and order code and closes the screen if either is missing.
 * getData downloads the file as "<orderCode>.pdf" and stores its path in file, and showPDF renders
 * from that path on the main thread. The error page's button retries the download. The share
 * action is available only once file is set, while the email action passes the order code and the
 * typed address to the presenter.
 */
package com.weltedex.shop.func.order.list.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.common.dialog.EmailDialog;
import com.weltedex.shop.func.order.list.presenter.InvoicePDFPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.DownloadManager;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.widget.statepage.StatePageView;

import java.io.File;

public class InvoicePDFActivity extends AppMvpActivity<InvoicePDFPresenter> {

    /**
     * Download address from the intent's "extra_data"; both it and orderCode must be non-empty or
     * the screen finishes right away.
     */
    String url;
    String orderCode;

    @BindView(R.id.statePageView)
    StatePageView statePageView;
    @BindView(R.id.pdfView)
    ImageView pdfView;

    /**
     * Local path of the downloaded PDF. It is null until a download succeeds, and both showPDF and
     * the share action read it.
     */
    String file;
    /**
     * Created on the first email tap and reused afterwards.
     */
    EmailDialog emailDialog;

    @Override
    public Object layout() {
        return R.layout.order_list_activity_invoicepdf;
    }

    @Override
    public void initUI() {
        url = getIntent().getStringExtra("extra_data");
        orderCode = getIntent().getStringExtra("extra_data1");

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(orderCode)) {
            finish();
            return;
        }

        // Makes the error page retryable: its button shows the loading page and runs the download
        // again.
        statePageView.errorView.button.setVisibility(View.VISIBLE);
        statePageView.errorView.button.setText("重新加载");
        statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statePageView.showLoadingPage();
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The order code names the file, so each order gets its own PDF name.
        DownloadManager.downLoad(this, url, orderCode + ".pdf",
                new DownloadManager.CallBcak() {

                    // Progress is ignored, so the loading page stays until success or error.
                    @Override
                    public void onProgress(int current, int total) {
                    }

                    @Override
                    public void onSuccess(String tag) {
                        // The path is stored before the UI work is posted, so showPDF and a later
                        // share both see it.
                        file = tag;
                        // Both outcomes post their view updates with runOnUiThread, so views are
                        // touched on the main thread whatever thread the callback arrives on.
                        InvoicePDFActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPDF();
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        InvoicePDFActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statePageView.showErrorPage();
                            }
                        });
                    }
                });
    }

    private void showPDF() {
        ParcelFileDescriptor mFileDescriptor = null;
        PdfRenderer mPdfRenderer = null;
        PdfRenderer.Page mCurrentPage = null;
        try {
            // The page image is the screen width less a 20dp margin, with height fixed at 14/22 of
            // that width. For example, a 1080px screen where 20dp is 60px gives a width of 1020
            // and a height of 1020*14/22 = 649 after integer division.
            int pageWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20);
            int pageHeight = pageWidth * 14 / 22;

            File fileItem = new File(file);
            mFileDescriptor = ParcelFileDescriptor.open(fileItem, ParcelFileDescriptor.MODE_READ_ONLY);
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
            // Only page 0 is rendered, so later pages of a multi-page invoice are never shown.
            mCurrentPage = mPdfRenderer.openPage(0);

            Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap is transparent; filling it with opaque white first gives the page
            // a white background where the PDF draws nothing.
            int c = 0xffffffff;
            bitmap.eraseColor(c);
            // With no transform or clip, the page is scaled into the full bitmap, so its aspect
            // ratio is forced to the 22:14 box.
            mCurrentPage.render(bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // Casts to LinearLayout params, which assumes pdfView's parent is a LinearLayout; any
            // other parent fails the cast and lands in the catch below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pdfView.getLayoutParams();
            layoutParams.width = pageWidth;
            layoutParams.height = pageHeight;
            pdfView.setLayoutParams(layoutParams);
            pdfView.setImageBitmap(bitmap);

            statePageView.showSucceePage();
        } catch (Exception e) {
            e.printStackTrace();
            statePageView.showErrorPage();
        } finally {
            // Resources are closed in reverse order of opening: the page before its renderer, then
            // the file descriptor.
            if (mCurrentPage != null) {
                mCurrentPage.close();
            }
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
            }
            if (mFileDescriptor != null) {
                try {
                    mFileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure to close the descriptor also shows the error page, even after a
                    // successful render.
                    statePageView.showErrorPage();
                }
            }
        }

    }

    @Override
    public InvoicePDFPresenter createPresenter() {
        return new InvoicePDFPresenter(this);
    }

    @OnClick({R.id.tvEmail, R.id.ivShape})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivShape) {
            // Sharing does nothing until a download has set file.
            if (!TextUtils.isEmpty(file)) {
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the chosen app open the content URI from the FileProvider.
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The download sits in the cache folder, which the app's FileProvider serves.
                Uri uri = FileProvider.getUriForFile(this, "com.weltedex.shop.fileProvider", new File(file));
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.setType("application/pdf");
                startActivity(Intent.createChooser(share_intent, "分享到"));
            }
            return;
        }

        if (id == R.id.tvEmail) {
            if (emailDialog == null) {
                emailDialog = new EmailDialog(this);
            }

            // The confirm callback is set again on every tap and always forwards the current
            // orderCode with the entered address.
            emailDialog.setOnClickCallBack(new EmailDialog.OnClickCallBack() {
                @Override
                public void onConfirm(String email) {
                    getPresenter().sendEmail(email, orderCode);
                }
            });

            emailDialog.show();
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
