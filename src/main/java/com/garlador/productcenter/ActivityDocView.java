/*
 * Shows one downloaded document passed in through an Intent extra: PDFs are rendered page by page
 * in a PDFView, and JPEG or PNG images appear in a zoomable PhotoView, under a title bar with back
 * and share actions. start() packs the ResumeFile into the Intent, and onCreate reads it back and
 * checks that the file exists on disk. onCreate then picks a viewer from the MIME type derived
 * from the file name and loads the file through a FileProvider URI. The PDF page-change listener
 * keeps pageNumber current, and onSaveInstanceState stores it so that a recreated activity reopens
 * at the same page.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.chrisbanes.photoview.PhotoView;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.utils.FileUtils;

import java.io.File;

public class ActivityDocView extends Activity
{
    /**
     * TAG
     */
    public static final String TAG = ActivityDocView.class.getSimpleName();

    /**
     * Intent extra key under which start() stores the ResumeFile and onCreate reads it back with
     * getParcelableExtra, so the object must be Parcelable.
     */
    public static final String EXTRA_FILE = "extra_file";

    /**
     * Bundle key for the zero-based PDF page saved across recreation.
     */
    public static final String CURRENT_PAGE = "current_page";
    /**
     * Set once in onCreate; share() reads its fileLoc and fileName, and the page listener uses
     * fileName for the title.
     */
    private ResumeFile resumeFile;

    /**
     * 页码
     */
    private Integer pageNumber;

    /**
     * 标题栏
     */
    private TextView tvTitle;

    /**
     * PDF视图
     */
    private PDFView pdfView;

    /**
     * 图片视图
     */
    private PhotoView photoView;

    /**
     * 跳转到预览页面
     *
     * @param context {@link Context}
     * @param file    {@link ResumeFile}
     */
    public static void start(Context context, ResumeFile file)
    {
        Intent intent = new Intent(context, ActivityDocView.class);
        intent.putExtra(EXTRA_FILE, file);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        resumeFile = (ResumeFile) getIntent().getParcelableExtra(EXTRA_FILE);

        // With no file record, or with no file at fileLoc, onCreate returns before setContentView,
        // so no view is looked up and pageNumber stays null.
        if (resumeFile == null)
        {
            return;
        }

        File file = new File(resumeFile.fileLoc);

        if (!file.exists())
        {
            return;
        }

        setContentView(R.layout.activity_doc_view);

        tvTitle = (TextView) findViewById(R.id.main_title);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        photoView = (PhotoView) findViewById(R.id.photoView);

        this.findViewById(R.id.main_share_ico).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                share();
            }
        });

        this.findViewById(R.id.main_leftArea).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Only a PDF or one of three image types gets a viewer; for any other MIME type both views
        // keep their layout state and no title is set.
        String mime = FileUtils.getMime(resumeFile.fileName);

        // FileProvider.getUriForFile rejects files outside the paths configured for this
        // authority, and it runs before the MIME check, so it runs for every existing file.
        Uri uri = FileProvider.getUriForFile(this, "com.garlador.productcenter.provider", file);

        if ("application/pdf".equals(mime))
        {
            // A first launch opens page 0; after recreation the page saved in onSaveInstanceState
            // is restored, and a missing key falls back to 0.
            if (savedInstanceState == null)
            {
                pageNumber = 0;
            } else
            {
                pageNumber = savedInstanceState.getInt(CURRENT_PAGE, 0);
            }

            photoView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);

            pdfView.fromUri(uri).defaultPage(pageNumber)
                    .onPageChange(new OnPageChangeListener()
                    {

                        @Override
                        public void onPageChanged(int page, int pageCount)
                        {
                            // Keeps pageNumber in step with the visible page for
                            // onSaveInstanceState. The title is one-based: page 0 of 12 shows
                            // "name 1 / 12".
                            pageNumber = page;

                            tvTitle.setText(String.format("%s %s / %s", resumeFile.fileName, page + 1, pageCount));
                        }
                    }).enableAnnotationRendering(true).scrollHandle(new DefaultScrollHandle(this)).spacing(10).load();
        } else if ("image/jpeg".equals(mime) || "image/jpg".equals(mime) || "image/png".equals(mime))
        {
            pdfView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageURI(uri);

            tvTitle.setText(resumeFile.fileName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // pageNumber is only assigned on the PDF path, so images and early returns save no page.
        if (pageNumber != null)
        {
            outState.putInt(CURRENT_PAGE, pageNumber);
        }

    }

    /**
     * Sends the file as EXTRA_STREAM in an ACTION_SEND chooser, typed with the MIME from its name.
     * The URI comes from FileUtils.getUri with the same authority that onCreate uses.
     */
    private void share()
    {
        // 确定是哪个文件
        String fileLoc = resumeFile.fileLoc;
        String mine = FileUtils.getMime(resumeFile.fileName);

        // 直接将文件发往对方
        Uri u = FileUtils.getUri(this, "com.garlador.productcenter.provider", new File(fileLoc));
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType(mine);
        it.putExtra(Intent.EXTRA_STREAM, u);
        it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lable_fx));
        it.putExtra(Intent.EXTRA_TEXT, getString(R.string.lable_fxxx));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(it, getString(R.string.lable_qxzfxfs)));
    }
}
