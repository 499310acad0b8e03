/*
 * Stands in for Android's PdfRenderer and its Page under Robolectric by loading the whole
 * descriptor into one PDFBox document at construction. Page count, page sizes and drawing are all
 * answered from that document. openPage builds a real Page; Robolectric sends its constructor to
 * the Page shadow below, which takes the document from the renderer's shadow. Pages therefore work
 * only while the renderer is open, because the renderer's close() closes the document they all
 * read.
 */
package com.dallelin.trade;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/** The phone's PDF renderer: Android draws pages with its native pdfium, which Robolectric lacks; PDFBox reads and draws them here. */
@Implements(PdfRenderer.class)
public class PhonePdf {
    @RealObject
    private PdfRenderer real;
    private PDDocument doc;
    private ParcelFileDescriptor input;

    /** Like Android's, it owns the descriptor and closes it on close(). */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // All bytes are read up front, so later calls never touch the file. A file PDFBox cannot
        // parse fails here with an IOException.
        doc = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return doc.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Builds the Page reflectively with this renderer and index. No range check is made here.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        doc.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private PDDocument doc;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Borrows the renderer's document rather than opening its own.
            this.doc = ((PhonePdf) Shadow.extract(renderer)).doc;
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        /** Points (1/72 inch), as Android gives them. */
        @Implementation
        protected int getWidth() {
            // The cast drops fractional points, so a media box 595.28 wide gives 595. The media
            // box is used as stored, with no rotation applied.
            return (int) doc.getPage(index).getMediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) doc.getPage(index).getMediaBox().getHeight();
        }

        /** Draws the whole page scaled to the bitmap (clip and transform as null give). */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) throws IOException {
            // The scale is the bitmap width over the page width in points, so a 595-point page in
            // a 1190-pixel bitmap renders at 2.0. Because getWidth truncates, the image can come
            // out a pixel larger than the bitmap. mode is not used.
            BufferedImage image = new PDFRenderer(doc).renderImage(index, bitmap.getWidth() / (float) getWidth());
            int w = Math.min(bitmap.getWidth(), image.getWidth());
            int h = Math.min(bitmap.getHeight(), image.getHeight());
            // Copies the overlapping top-left w by h block as ARGB ints with a row stride of w.
            // Bitmap pixels outside that block keep their old values.
            bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
        }

        /**
         * Nothing to free here, since the renderer owns the document.
         */
        @Implementation
        protected void close() {
        }
    }
}
