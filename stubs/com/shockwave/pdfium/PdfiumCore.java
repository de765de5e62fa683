// Stand-in for pdfium's PdfiumCore, whose native renderer cannot load on this JVM: PDFBox opens
// the document, with its real page count and sizes; pages render blank, with no links.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class PdfiumCore {
    private final int dpi;
    private PDDocument pdf;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Holds one document for the whole object: every method ignores doc, and a second call
     * replaces the first, where pdfium keeps each document apart.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (fd) {
            pdf = Loader.loadPDF(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        return new PdfDocument();
    }

    public int getPageCount(PdfDocument doc) {
        return pdf.getNumberOfPages();
    }

    /**
     * Opens nothing and returns the index as the page handle, where pdfium returns a native
     * pointer.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = pdf.getPage(index).getMediaBox();
        return new Size((int) (box.getWidth() * dpi / 72), (int) (box.getHeight() * dpi / 72));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int sizeX, int sizeY, boolean annotations) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return List.of();
    }

    public void closeDocument(PdfDocument doc) {
        try {
            pdf.close();
        } catch (IOException ignored) {
        }
    }
}
