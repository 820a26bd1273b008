/*
 * Bitmap utilities for sampled decoding, photo masking onto a frame, circular cropping and JPEG
 * size limiting. Both decode overloads read only the image bounds first, compute a power-of-two
 * sample size with calculateInSampleSize, then decode for real, and differ only in reading a
 * resource or a file path. getMaskedPhoto and shrink create new bitmaps, and getMaskedPhoto may
 * recycle its input.
 */
package com.template.helpers

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import java.io.ByteArrayOutputStream

object ImageHelper {

    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500; with
        // sample 1 both exceed the request, so it becomes 2; with 2, 1000 is not above 1000, so 2
        // is returned and the decode is 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }


    fun decodeSampledBitmapFromFile(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int, scaleToSize: Boolean): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)

        // Calculate inSampleSize
        options.inSampleSize = ImageHelper.calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // With scaleToSize the sampled bitmap is stretched to exactly reqWidth x reqHeight,
        // ignoring aspect ratio, without filtering.
        return if (scaleToSize)
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res, resId, options),
                reqWidth,
                reqHeight,
                false
            )
        else
            BitmapFactory.decodeResource(res, resId, options)
    }

    fun decodeSampledBitmapFromFile(filePath: String, reqWidth: Int, reqHeight: Int, scaleToSize: Boolean): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        // Calculate inSampleSize
        options.inSampleSize = ImageHelper.calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return if (scaleToSize)
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeFile(filePath, options),
                reqWidth,
                reqHeight,
                false
            )
        else
            BitmapFactory.decodeFile(filePath, options)
    }

    fun getMaskedPhoto(
        res: Resources,
        bitmap: Bitmap,
        backgroundResId: Int,
        maskResId: Int
    ): Bitmap {
        val paint = Paint()
        var b = bitmap
        // An immutable input is copied to a mutable ARGB_8888 bitmap and the original recycled, so
        // callers must not reuse that bitmap afterwards.
        if (!b.isMutable) {
            val bmp = b.copy(Bitmap.Config.ARGB_8888, true)
            b.recycle()
            b = bmp
        }
        b.setHasAlpha(true)

        val mask = BitmapFactory.decodeResource(res, maskResId)
        // The photo is resized to the mask's size so both line up at the origin.
        val result = Bitmap.createScaledBitmap(b, mask.width, mask.height, false)

        val resultCanvas = Canvas(result)
        // DST_IN keeps photo pixels only where the mask is opaque, scaling their alpha by the
        // mask's alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        resultCanvas.drawBitmap(mask, 0f, 0f, paint)
        mask.recycle()

        var frame = BitmapFactory.decodeResource(res, backgroundResId)
        // The frame needs to be mutable before a Canvas can draw into it.
        if (!frame.isMutable) frame =
            frame.copy(Bitmap.Config.ARGB_8888, true)
        frame.setHasAlpha(true)
        val frameCanvas = Canvas(frame)
        // SRC_ATOP draws the masked photo over the frame only where the frame already has pixels,
        // leaving transparent frame areas empty.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        frameCanvas.drawBitmap(result, 0f, 0f, paint)
        // Only the frame is returned, so the intermediate result is freed here.
        result.recycle()
        return frame
    }

    fun getCroppedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = -0xbdbdbe
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        // The circle is centred with radius half the width, so on a non-square bitmap it is cut
        // off or leaves margins along the height.
        canvas.drawCircle(
            (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(),
            (bitmap.width / 2).toFloat(), paint
        )
        // SRC_IN keeps bitmap pixels only inside the circle just drawn, with the anti-aliased edge
        // giving partial alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * jpgCompression is used only for the first measurement; every halving pass recompresses at
     * quality 90, and each pass quarters the pixel count.
     */
    fun shrink(src: Bitmap, jpgCompression: Int, maxSize: Long): Bitmap {
        var img = src
        val stream = ByteArrayOutputStream()
        img.compress(Bitmap.CompressFormat.JPEG, jpgCompression, stream)

        // Halve the image until the JPEG fits into maxSize (-1 means no limit)
        while (maxSize != -1L && stream.size() > maxSize) {
            val h = (img.height * .5f).toInt()
            val w = (img.width * .5f).toInt()
            stream.reset()
            img = Bitmap.createScaledBitmap(img, w, h, false)
            img.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        }
        return img
    }

}
