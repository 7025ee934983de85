/*
 * Shows one learning item inside the pager, reading everything from its arguments bundle.
 * "CallFrom" picks the layout. "alphabet" and "alphabetFor" fill the two texts, or for colors give
 * a hex color string, and "Image" carries encoded image bytes. Alphabet, Number and Shape items
 * decode those bytes and scale the picture to imageSize pixels wide, while Color items paint a
 * square swatch instead. The decoded bitmap is kept in a field so onDestroyView can recycle it
 * when the view goes away.
 */
package com.zalterex.learning;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterex.Apti.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AlphabetDetailFragment extends Fragment {

    /**
     * Bitmap decoded from the "Image" bytes; stays null until decoding succeeds, and is recycled
     * in onDestroyView.
     */
    Bitmap bitmap;
    TextView alphabetForText;
    ImageView imageView;
    private CardView cardView;
    /**
     * Target width in pixels for scaled pictures, and both the width and height of the color
     * swatch.
     */
    int imageSize = 400;

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflate, container, savedInstanceState);
        View root_view = inflate.inflate(R.layout.frag_kids_learing_alphabet, container, false);
        TextView alphabetText = (TextView) root_view.findViewById(R.id.alphabet);
        alphabetForText = (TextView) root_view.findViewById(R.id.alphabetFor);
        cardView = (CardView) root_view.findViewById(R.id.card_view);
        imageView = (ImageView) root_view.findViewById(R.id.alphabetImage);
        String category = getArguments().getString("CallFrom");
        // Alphabet and Number put the item in alphabetText and its trimmed companion text in
        // alphabetForText, then reveal the card.
        if ("Alphabet".equalsIgnoreCase(category) || "Number".equalsIgnoreCase(category)) {
            alphabetText.setText(getArguments().getString("alphabet"));
            alphabetForText.setText(getArguments().getString("alphabetFor").trim());
            cardView.setVisibility(View.VISIBLE);
        } else if ("Color".equalsIgnoreCase(category)) {
            alphabetText.setText(getArguments().getString("alphabet"));
            imageView.setBackgroundResource(R.drawable.rectangle);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            // The cast only works if the rectangle background is a GradientDrawable, whose fill
            // can be recolored; the same parsed color also tints the item text. parseColor takes
            // strings such as "#ff0000".
            GradientDrawable drawable = (GradientDrawable) imageView.getBackground();
            int color = Color.parseColor(getArguments().getString("alphabetFor"));
            drawable.setColor(color);
            alphabetText.setTextColor(color);
            // For white, matched case-insensitively so "#FFFFFF" counts too, both cards turn gray
            // so the white swatch and the white text have a backdrop to stand out against.
            if(getArguments().getString("alphabetFor").equalsIgnoreCase("#ffffff")) {
                ((CardView) root_view.findViewById(R.id.card_view2)).setCardBackgroundColor(Color.parseColor("#808080")); //Background color
                cardView.setCardBackgroundColor(Color.parseColor("#808080"));
            }
        } else if ("Shape".equalsIgnoreCase(category)) {
            // Shapes show only the shape name, placed in alphabetForText, and hide the large text
            // entirely.
            alphabetForText.setText(getArguments().getString("alphabet"));
            alphabetText.setVisibility(View.GONE);
        }

        if ("Alphabet".equalsIgnoreCase(category) || "Number".equalsIgnoreCase(category) || "Shape".equalsIgnoreCase(category)) {
            // Reset before decoding so the OutOfMemoryError handler can tell whether decoding
            // itself failed.
            bitmap = null;
            try {
                byte[] inImage = getArguments().getByteArray("Image");
                bitmap = BitmapFactory.decodeByteArray(inImage, 0, inImage.length);
                // scale factor that brings the width to imageSize
                float scale = imageSize / (float) bitmap.getWidth();
                Bitmap retValue = null;
                try{
                    // Height is scaled by the same factor to keep the aspect ratio: an 800x600
                    // image gives scale 0.5 and becomes 400x300, while a 200x100 image is enlarged
                    // by 2 to 400x200. If scaling throws, the unscaled bitmap is shown.
                    retValue = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth()*scale), (int) (bitmap.getHeight()*scale), true);
                }catch(Exception e){
                    retValue = bitmap;
                }
                imageView.setImageBitmap(retValue);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                // When decoding itself ran out of memory there is no bitmap to shrink, and the
                // image stays empty.
                if (bitmap == null) {
                    return root_view;
                }
                // Here decoding had succeeded before memory ran out, so the bitmap is re-encoded
                // as PNG and decoded again, then scaling is retried with the same factor.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                InputStream bis = new ByteArrayInputStream(stream.toByteArray());
                Bitmap compressed = BitmapFactory.decodeStream(bis);
                compressed.getHeight();
                compressed.getWidth();
                float scale = imageSize / (float) bitmap.getWidth();
                Bitmap retValue = null;
                try{
                    retValue = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth()*scale), (int) (bitmap.getHeight()*scale), true);
                }catch(Exception e){
                    retValue = bitmap;
                }

                imageView.setImageBitmap(retValue);
            }
        }

        return root_view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the decoded bitmap's pixel memory; the field is null when decoding failed or when
        // the category carried no image, as with Color.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

}
