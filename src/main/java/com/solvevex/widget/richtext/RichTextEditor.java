/*
 * A vertical editor whose children are EditText blocks and ImageBlock views. lastFocusEdit is
 * updated by focus, clicks and inserts, and it marks where insertBlockAtCursor splits text to
 * place a new image. removeImageBlock reverses that split by merging the neighbouring text blocks.
 * Local images are downscaled and saved through FileUtils, and URL images load with Glide.
 * getRichEditData and getRichEditHtmlData walk the children in order, and the HTML call expects
 * upload URLs in the same order as the data call's image list.
 */
package com.solvevex.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文编辑器：纵向排列的文字块（EditText）和图片块。
 * 在光标处插入图片时，当前文字块从光标处分成两段，图片放在两段之间。
 * 本地图片先缩小后另存一份（见 FileUtils），上传和取数据都用这份副本的路径。
 */
public class RichTextEditor extends LinearLayout {

    private static final int EDIT_PADDING_DP = 8;

    private final FileUtils mFileUtils;
    /**
     * The text block that receives new images; insertBlockAtCursor still checks that it is a child
     * before using it.
     */
    private EditText lastFocusEdit;
    private LayoutClickListener layoutClickListener;
    /**
     * Appended to saved file names so two images saved in the same millisecond get different
     * names.
     */
    private int imageCount = 0;

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus updates the target, so a block stays the insert target after
            // focus moves elsewhere.
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
                notifyLayoutClick();
            }
        }
    };

    private final OnClickListener editClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks also update the target, which covers a tap on a block that already has focus,
            // where no focus change fires.
            lastFocusEdit = (EditText) v;
            notifyLayoutClick();
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mFileUtils = new FileUtils(context);
        // The editor starts with one empty block showing the hint, so there is an insert target
        // from the start.
        EditText first = createEditText("请输入正文", "");
        addView(first);
        lastFocusEdit = first;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点在空白处：把焦点给最后一个文字块
                EditText last = lastEditText();
                if (last != null) {
                    last.requestFocus();
                    last.setSelection(last.getText().length());
                }
                notifyLayoutClick();
            }
        });
    }

    /**
     * 点击编辑区（任一文字块获得焦点或被点击）时回调
     */
    public void setLayoutClickListener(LayoutClickListener listener) {
        this.layoutClickListener = listener;
    }

    /**
     * 在末尾添加一段文字；最后一个文字块为空时直接填入
     */
    public void insertText(String text) {
        View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        // Fills the last block only when it is an empty EditText; if the last child is an image, a
        // new block is appended. Neither path moves focus or the cursor.
        if (last instanceof EditText && ((EditText) last).getText().length() == 0) {
            ((EditText) last).setText(text);
            lastFocusEdit = (EditText) last;
        } else {
            EditText edit = createEditText("", text);
            addView(edit);
            lastFocusEdit = edit;
        }
    }

    /**
     * 在光标处插入本地图片
     */
    public void insertImage(String imagePath) {
        // A bad path or a failed decode inserts nothing.
        Bitmap bitmap = mFileUtils.loadBitmapFromSDCard(imagePath);
        if (bitmap == null) {
            return;
        }
        // Names look like rt_<millis>_0.jpg, with the counter making each name unique within this
        // editor.
        String savedPath = mFileUtils.saveRichTextImage(bitmap,
                "rt_" + System.currentTimeMillis() + "_" + (imageCount++) + ".jpg");
        // If saving fails, the block keeps the original path, so getRichEditData still returns a
        // readable file, only not downscaled.
        ImageBlock block = createImageBlock(savedPath != null ? savedPath : imagePath, false);
        // Shows the bitmap already decoded instead of reading the saved file back.
        block.imageView.setImageBitmap(bitmap);
        insertBlockAtCursor(block);
    }

    /**
     * 在光标处插入网络图片
     */
    public void insertImageByURL(String imageUrl) {
        // Marked as a URL block, so it is left out of the upload list and written into the HTML as
        // it is.
        ImageBlock block = createImageBlock(imageUrl, true);
        Glide.with(getContext()).load(imageUrl).into(block.imageView);
        insertBlockAtCursor(block);
    }

    /**
     * 取编辑内容："text" 为各文字块的内容（去掉首尾空白，空块不计），"imgUrls" 为各本地图片的路径，均按顺序
     */
    public Map<String, List<String>> getRichEditData() {
        List<String> texts = new ArrayList<String>();
        List<String> imgUrls = new ArrayList<String>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                // Text is trimmed, and blocks holding only whitespace are dropped.
                String text = ((EditText) child).getText().toString().trim();
                if (text.length() > 0) {
                    texts.add(text);
                }
            } else if (child instanceof ImageBlock && !((ImageBlock) child).isUrl) {
                imgUrls.add(((ImageBlock) child).path);
            }
        }
        Map<String, List<String>> data = new HashMap<String, List<String>>();
        data.put("text", texts);
        data.put("imgUrls", imgUrls);
        return data;
    }

    /**
     * 生成正文 HTML。uploadedUrls 为本地图片上传后的地址，顺序与 getRichEditData 的 "imgUrls" 一致；
     * 为 null 或不够时，缺地址的本地图片不写入。
     */
    public String getRichEditHtmlData(List<String> uploadedUrls) {
        StringBuilder html = new StringBuilder();
        // Counts only local images and advances even when no URL is available, so the nth local
        // image always pairs with uploadedUrls[n]. For text, local A, URL B, local C with
        // uploadedUrls [uA]: A becomes uA, B is kept as it is, and C is skipped.
        int localIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString().trim();
                if (text.length() > 0) {
                    html.append("<p>")
                            .append(TextUtils.htmlEncode(text).replace("\n", "<br/>"))
                            .append("</p>");
                }
            } else if (child instanceof ImageBlock) {
                ImageBlock block = (ImageBlock) child;
                String src = null;
                if (block.isUrl) {
                    src = block.path;
                } else {
                    if (uploadedUrls != null && localIndex < uploadedUrls.size()) {
                        src = uploadedUrls.get(localIndex);
                    }
                    localIndex++;
                }
                if (!TextUtils.isEmpty(src)) {
                    // The src is encoded as well, so quotes cannot end the attribute early.
                    html.append("<p><img src=\"").append(TextUtils.htmlEncode(src)).append("\"/></p>");
                }
            }
        }
        return html.toString();
    }

    private void insertBlockAtCursor(ImageBlock block) {
        EditText edit = lastFocusEdit;
        // Falls back to the last text block when the remembered one is no longer a child.
        if (edit == null || indexOfChild(edit) < 0) {
            edit = lastEditText();
        }
        // With no text block at all, the image is appended and an empty text block after it
        // becomes the target.
        if (edit == null) {
            addView(block);
            EditText after = createEditText("", "");
            addView(after);
            lastFocusEdit = after;
            return;
        }
        String text = edit.getText().toString();
        int cursor = edit.getSelectionStart();
        // A selection start of -1 (no selection) or one past the end is clamped to the end, so the
        // image goes after all the text.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Example: "hello world" with the cursor at 5 keeps "hello" in this block, puts the image
        // at index+1 and " world" in a new block at index+2.
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        int index = indexOfChild(edit);
        edit.setText(before);
        addView(block, index + 1);
        EditText afterEdit = createEditText("", after);
        addView(afterEdit, index + 2);
        lastFocusEdit = afterEdit;
        // Focus and cursor go to the start of the text after the image, so typing continues below
        // it.
        afterEdit.requestFocus();
        afterEdit.setSelection(0);
    }

    /**
     * 删除图片块，并把它前后的两个文字块合成一个
     */
    private void removeImageBlock(ImageBlock block) {
        int index = indexOfChild(block);
        if (index < 0) {
            return;
        }
        removeView(block);
        // After the removal the following child shifts into index, so getChildAt(index) is the
        // view that came after the image.
        View prev = index - 1 >= 0 ? getChildAt(index - 1) : null;
        View next = index < getChildCount() ? getChildAt(index) : null;
        // If either neighbour is not a text block, for example an adjacent image or the edge of
        // the editor, only the image is removed.
        if (prev instanceof EditText && next instanceof EditText) {
            EditText prevEdit = (EditText) prev;
            String prevText = prevEdit.getText().toString();
            String nextText = ((EditText) next).getText().toString();
            removeView(next);
            // Joins with a newline only when both sides have text: "ab" and "cd" become "ab\ncd",
            // while "" and "cd" become "cd".
            if (prevText.length() > 0 && nextText.length() > 0) {
                prevEdit.setText(prevText + "\n" + nextText);
            } else {
                prevEdit.setText(prevText + nextText);
            }
            // Puts the cursor at the join point, the end of the former first block.
            prevEdit.setSelection(prevText.length());
            lastFocusEdit = prevEdit;
        }
    }

    private EditText lastEditText() {
        // Searches from the end, so the bottom-most text block wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    private EditText createEditText(String hint, String text) {
        EditText edit = new EditText(getContext());
        int pad = dp(EDIT_PADDING_DP);
        edit.setPadding(pad, pad, pad, pad);
        // Removes the EditText background, so the blocks read as one surface.
        edit.setBackgroundDrawable(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setHint(hint);
        edit.setText(text);
        // Every block shares the same two listeners, which keep lastFocusEdit current.
        edit.setOnFocusChangeListener(focusListener);
        edit.setOnClickListener(editClickListener);
        edit.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private ImageBlock createImageBlock(String path, boolean isUrl) {
        final ImageBlock block = new ImageBlock(getContext(), path, isUrl);
        // The delete button removes its own block, which also merges the text blocks around it.
        block.deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(block);
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(4);
        lp.bottomMargin = dp(4);
        block.setLayoutParams(lp);
        return block;
    }

    private void notifyLayoutClick() {
        if (layoutClickListener != null) {
            layoutClickListener.layoutClick();
        }
    }

    /**
     * Converts dp to pixels using the display density, truncating the result: 4dp at density 2.75
     * gives 11.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 图片块：图片加右上角的删除按钮
     */
    private static class ImageBlock extends FrameLayout {

        /**
         * A saved or local file path, or a URL when isUrl is set.
         */
        final String path;
        final boolean isUrl;
        final ImageView imageView;
        final TextView deleteView;

        ImageBlock(Context context, String path, boolean isUrl) {
            super(context);
            this.path = path;
            this.isUrl = isUrl;
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            deleteView = new TextView(context);
            deleteView.setText("×");
            deleteView.setTextColor(Color.WHITE);
            deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            deleteView.setGravity(Gravity.CENTER);
            // A half-transparent black square behind the ×.
            deleteView.setBackgroundColor(0x80000000);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                    context.getResources().getDisplayMetrics());
            // A 28dp square pinned over the image's top-right corner.
            addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
    }

    /**
     * 编辑区被点击
     */
    public interface LayoutClickListener {
        /**
         * Fired when a block gains focus, when a block is clicked, and when the editor's own area
         * is clicked.
         */
        void layoutClick();
    }
}
