/*
 * Builds a shareable card view and fills it with one user's data and a QR code. The constructors
 * inflate a layout into this view and keep references to its children. setData puts in the name,
 * position, industry, price, phone, address, level icons and avatar. Along the way it calls
 * setTemplateImage, which first restores the text colors captured at inflation and then applies a
 * template's background, icons and colors. setData then calls setCode, which encodes a URL built
 * from the invitation code and user id into a QR bitmap with a centered logo. The user id and
 * avatar that setData stores are read later by the click listeners, and release recycles the last
 * QR bitmap.
 */
package com.work.components.template;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.work.Constants;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.Tools;
import com.work.panel.PanelManage;

import java.util.Hashtable;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Extends RelativeLayout because initView inflates its layout with this view as the root and
 * attachToRoot set to true, so the inflated views become this view's own children.
 */
public class CardCodeTemplateView extends RelativeLayout {
    /**
     * Set in every constructor before initView runs, because inflation reads it. setData also uses
     * it to create the diamond and heart icon views.
     */
    protected Context mContext;
    /**
     * Public flag read only by setData. There it has the last word on the apple icon's visibility,
     * so a change only shows if it is made before setData runs. Defaults to true.
     */
    public boolean is_partner = true;
    /**
     * Child views found once in initView by layout id. Each later method uses these fields and
     * never looks the views up again.
     */
    ImageView img_photo,img_adress,img_industry;
    TextView tv_name, tv_pice, tv_position, tv_industry, tv_photo, tv_adress, tv_desc2,tv_desc1;
    ImageView code, img_head, img_cap, imgcard;
    ImageView img_apple_level;
    /**
     * rlcard gets its height from setSize, which sets it to the measured height of rlcard1.
     */
    RelativeLayout rlcard, rlcard1;
    /**
     * These are the icon containers. Inside setData, a String parameter also named diamond_level
     * hides the field of that name, which is why the container is reached there as
     * this.diamond_level.
     */
    LinearLayout diamond_level, layout_level;
    /**
     * Every TextView whose color a template may change. Position i in this array pairs with
     * position i in defaultColors.
     */
    private TextView[] colorViews;
    /**
     * Text colors read right after inflation, before any template runs, so they are the layout's
     * own colors. resetTextColors copies them back before each new template is applied.
     */
    private ColorStateList[] defaultColors;


    /**
     * Constructor for creating the view in code. Like the other two, it stores the context before
     * calling initView, because inflation reads mContext.
     */
    public CardCodeTemplateView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Constructor used when the view is declared in XML. attrs is handed to RelativeLayout only
     * and is not read by this class.
     */
    public CardCodeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Style-aware constructor. defStyleAttr is passed to RelativeLayout unchanged, and then the
     * same setup runs as in the other two constructors.
     */
    public CardCodeTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 生成二维码要编码的内容
     *
     * @param content_infomation 内容
     * @param d                  二维码的宽度
     * @param bitmap             二维码的高度
     * @param character_set      字符编码
     * @param error_correction   错误等级
     * @param margin             二维码图片留白边大小
     * @param qrcolor            二维码颜色
     * @param background_color   背景颜色
     * @return
     */
    public Bitmap createQRCodeBitmap(String content_infomation, int d,
                                     int bitmap, String character_set, String error_correction,
                                     String margin, int qrcolor, int background_color) {

        // 字符串内容判空
        if (TextUtils.isEmpty(content_infomation)) {
            // TextUtils.isEmpty treats null and "" alike, so either one returns null before any
            // encoding work starts.
            return null;
        }

        // 宽和高>=0
        if (d < 0 || bitmap < 0) {
            // Only negative sizes are rejected here; zero passes this check. A zero side later
            // makes Bitmap.createBitmap throw, because it needs positive dimensions, and the catch
            // below then returns null.
            return null;
        }

        // Encoding, pixel filling and bitmap creation all run inside this try. Any exception they
        // throw is printed, and the caller sees nothing but a null result.
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint is added only when its argument is non-empty. Otherwise the encoder
                // keeps its own default for that setting. setCode passes "UTF-8", "H" and "1" as
                // the three hint strings.
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入编码器生成位矩阵对象 */
            BitMatrix result = new QRCodeWriter().encode(content_infomation, BarcodeFormat.QR_CODE, d, bitmap, hints);

            /** 3.创建像素数组,并根据位矩阵对象为数组元素赋颜色值 */
            int[] pixels = new int[d * bitmap];
            // Rows run in the outer loop and columns in the inner loop. Pixels are stored row by
            // row, so column x of row y sits at y * d + x. For example, with d = 4, x = 1 and y =
            // 2, the index is 9.
            for (int y = 0; y < bitmap; y++) {
                for (int x = 0; x < d; x++) {
                    // 位矩阵中该点为true时是二维码色块，false是背景色块
                    if (result.get(x, y)) {
                        pixels[y * d + x] = qrcolor;// 二维码色块像素设置
                    } else {
                        pixels[y * d + x] = background_color;// 背景色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap2 = Bitmap.createBitmap(d, bitmap, Bitmap.Config.ARGB_8888);
            // A stride of d means each source row is d ints long, which matches the index formula
            // in the loop. An offset of 0 starts reading at pixels[0], and the whole d by bitmap
            // area is written.
            bitmap2.setPixels(pixels, 0, d, 0, 0, d, bitmap);
            // Returns the bitmap that addLogo produces. This is a new bitmap with the logo drawn
            // on it, except when the logo cannot be decoded or has a zero side; then bitmap2 comes
            // back as it is.
            return addLogo(bitmap2);
        } catch (Exception e) {
            // Failures are printed rather than rethrown, so setCode can only tell that something
            // failed from the null result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The last QR bitmap made by setCode, stored even when it is null. release recycles whatever
     * this field holds.
     */
    Bitmap bmp;


    /**
     * 根据所传中心Logo图片的大小设置（二维码图片1/3大小）
     *
     * @param mBitmap
     * @return bitmap
     */
    private Bitmap addLogo(Bitmap mBitmap) {
        // 判空
        if (null == mBitmap)
            return null;

        // The share_logo1 mipmap is decoded afresh on every call. If decoding yields null, the
        // plain code is returned without a logo.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo1);
        if (null == logoBitmap) {
            return mBitmap;
        }

        // 原二维码的宽度
        int width = mBitmap.getWidth();
        // 原二维码的高度
        int height = mBitmap.getHeight();

        // The logo's natural size in pixels. The scale factor below is computed from its width,
        // and its draw position from both width and height.
        int logoWidth = logoBitmap.getWidth(), logoHeight = logoBitmap.getHeight();

        // 原二维码的宽度和高度有一个为0的话，则返回null
        if (0 == width || 0 == height)
            return null;

        // logo的宽度或高度为0时直接返回原二维码
        if (0 == logoWidth || 0 == logoHeight)
            return mBitmap;

        // logo大小为二维码整体大小的1/3
        float sx = (float) 1 * width / 3 / logoWidth;
        // 创建一个bitmap
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // sx scales the logo so its width becomes one third of the code's width. For example, a
        // 600 px code and a 100 px logo give 600 / 3 / 100 = 2, so the logo is drawn 200 px wide.
        // The float cast comes first, so a 500 px code gives about 1.667 instead of an
        // integer-truncated 1. The height uses the same factor, which keeps the logo's aspect
        // ratio.
        try {
            /** 2.创建一个以QRBitmap为底的Canvas */
            Canvas canvas = new Canvas(newBmp);
            /** 3.在Canvas上绘制原二维码 */
            canvas.drawBitmap(mBitmap, 0, 0, null);
            // 中心logo缩放
            canvas.scale(sx, sx, width / 2, height / 2);
            // The logo's unscaled top-left corner is placed so that its center falls on (width /
            // 2, height / 2), which is also the pivot of the scale. Scaling about that point keeps
            // the center fixed, so the logo ends up centered at one third of the width. The scale
            // is applied after the QR draw, so only the logo is enlarged.
            canvas.drawBitmap(logoBitmap, (width - logoWidth) / 2, (height - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On failure this returns null, not the code without a logo. createQRCodeBitmap passes
            // that null on, and setCode then hides the code view.
            newBmp = null;
            e.getStackTrace();
        }

        // The input bitmap is neither changed nor recycled here; the caller receives a separate
        // new bitmap.
        return newBmp;
    }

    /**
     * Runs once from each constructor, and every other method depends on the fields it fills.
     * Because attachToRoot is true, inflate returns this view itself as view. The text colors are
     * captured before setSize, and before setData can apply any template colors.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_card_code_template_view, this, true);
        rlcard = (RelativeLayout) view.findViewById(R.id.rlcard);
        imgcard = (ImageView) view.findViewById(R.id.imgcard);
        rlcard1 = (RelativeLayout) view.findViewById(R.id.rlcard1);
        img_head = (ImageView) view.findViewById(R.id.img_head);
        img_cap = (ImageView) view.findViewById(R.id.img_cap);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_pice = (TextView) view.findViewById(R.id.tv_pice);
        img_industry = (ImageView) view.findViewById(R.id.img_industry);
        tv_industry = (TextView) view.findViewById(R.id.tv_industry);
        img_photo = (ImageView) view.findViewById(R.id.img_photo);
        tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        img_adress = (ImageView) view.findViewById(R.id.img_adress);
        tv_adress = (TextView) view.findViewById(R.id.tv_adress);
        code = (ImageView) view.findViewById(R.id.code);
        tv_desc2 = (TextView) view.findViewById(R.id.tv_desc2);
        tv_desc1 = (TextView) view.findViewById(R.id.tv_desc1);
        img_apple_level = view.findViewById(R.id.img_apple_level);
        diamond_level = view.findViewById(R.id.diamond_level);
        layout_level = view.findViewById(R.id.layout_level);
        // The order in this array fixes the pairing with defaultColors. Adding a field that
        // templates recolor means adding it here, or resetTextColors will not restore it.
        colorViews = new TextView[]{tv_name, tv_position, tv_pice, tv_industry, tv_photo, tv_adress, tv_desc2, tv_desc1};
        defaultColors = new ColorStateList[colorViews.length];
        for (int i = 0; i < colorViews.length; i++) {
            // getTextColors returns the full ColorStateList, so state-dependent colors such as
            // pressed or disabled are restored too, not only one color.
            defaultColors[i] = colorViews[i].getTextColors();
        }
        // The listeners are attached once. They read user_id and avatar at click time, so each
        // later setData changes what a click does without any re-attaching.
        setOnClick();
        // Measures right after inflation, before setData has filled in any text. rlcard's height
        // therefore follows rlcard1 as inflated and is not recomputed here when data arrives.
        setSize();
    }

    /**
     * Stored by setData and read by setCode and by the rlcard1 and img_head listeners. Both are
     * null until setData first runs.
     */
    String user_id, avatar;


    /**
     * Fills the whole card from plain strings, all inside one try block. user_id must be stored
     * before setCode runs, because the QR URL includes it. If any step throws, the empty catch
     * ends the call quietly, and every view that comes later keeps its previous contents. The same
     * card can be refilled: the icon rows are cleared and text colors are reset on each call.
     */
    public void setData(String templateId, String user_id, String avatar, String title, String desc, String coverType, String price, String phone, String address, String heart_level, String diamond_level, String apple_level, String payflag, String invitationCode) {
        try {
            // The invitation code is joined into the text exactly as given. A null code shows as
            // the word null, because Java string concatenation renders null that way.
            this.tv_desc2.setText("我的邀请码:" + invitationCode + " \n免费招工、就业、创业平台 \n这里有您的团队，就有您的管道收入");
            this.user_id = user_id;
            this.avatar = avatar;
            // A null templateId takes the default template.
            setTemplateImage(templateId);
            // Runs after user_id is assigned above. Moving it earlier would build the URL with the
            // previous user id, or with null on the first call.
            setCode(invitationCode);
            // apple_level selects the image: "1" green, "2" red, "3" yellow, compared as exact
            // strings. Any other value, null included, hides the icon at this step.
            img_apple_level.setVisibility(VISIBLE);
            if ("1".equals(apple_level)) {
                img_apple_level.setImageResource(R.mipmap.apple_green);
            } else if ("2".equals(apple_level)) {
                img_apple_level.setImageResource(R.mipmap.apple_red);
            } else if ("3".equals(apple_level)) {
                img_apple_level.setImageResource(R.mipmap.appleyellow);
            } else {
                img_apple_level.setVisibility(GONE);
            }
            // This check sets the final visibility, whatever the level branch decided. With
            // is_partner true the icon is shown even if apple_level matched none of the three
            // values; in that case it shows the image the view already held. With is_partner false
            // it is always hidden.
            if(is_partner){
                img_apple_level.setVisibility(VISIBLE);
            }else{
                img_apple_level.setVisibility(GONE);
            }
            // this. selects the container field, because the String parameter of the same name
            // hides it. Old icons are removed first, so repeated setData calls do not add to an
            // existing row.
            this.diamond_level.removeAllViews();
            // Null, empty or non-numeric text counts as 0. A zero or negative count adds no icons.
            int diamond1 = diamond_level != null && diamond_level.matches("-?\\d+") ? Integer.valueOf(diamond_level) : 0;
            for (int i = 0; i < diamond1; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.diamond);
                // Each icon gets its own square LayoutParams, with both sides set to what
                // DeviceUtil.dp2px returns for 10.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext, 10), DeviceUtil.dp2px(mContext, 10));
                imageView.setLayoutParams(params);
                this.diamond_level.addView(imageView, params);
            }
            // The avatar string is handed to Tools.setCircleImage as given. The same value stays
            // in the avatar field for the head click listener.
            Tools.setCircleImage(img_head, avatar);
            // Only the exact string "1" shows the cap icon; null or any other value hides it.
            img_cap.setVisibility("1".equals(payflag) ? VISIBLE : GONE);
            tv_name.setText(title);
            tv_position.setText(desc);
            tv_industry.setText(coverType);
            // The price is joined after the label as text, so a null price shows as null.
            tv_pice.setText("价值：" + price);
            // Here layout_level is the field itself, since no parameter hides it. It is cleared
            // for the same reason as the diamond row.
            layout_level.removeAllViews();
            // The heart count follows the same parse rule.
            int heart1 = heart_level != null && heart_level.matches("-?\\d+") ? Integer.valueOf(heart_level) : 0;
            // Follows the same rule as the diamonds: for example, "2" adds two heart icons, and a
            // zero, negative or unparsable value adds none.
            for (int i = 0; i < heart1; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.heart);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext, 10), DeviceUtil.dp2px(mContext, 10));
                imageView.setLayoutParams(params);
                layout_level.addView(imageView, params);
            }
            tv_photo.setText(phone);
            tv_adress.setText(address);
        } catch (Exception e) {

        }


    }

    /**
     * Attaches four listeners, called once from initView. The heart and diamond rows call PushView
     * with 50 and a type of 0 or 1. The avatar calls PushView with 56 and the stored avatar. The
     * card body calls Tools.goCompanyDetail with user_id.
     */
    private void setOnClick() {
        layout_level.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A type of 0 here, and 1 in the diamond listener, is the only difference between
                // the two level-row listeners.
                bundle.putInt("type", 0);
                PanelManage.getInstance().PushView(50, bundle);

            }
        });
        diamond_level.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                PanelManage.getInstance().PushView(50, bundle);
            }
        });
        img_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                // The avatar field is read when the click happens, not when the listener is
                // attached, so it carries the latest setData value. Before any setData it is null.
                bundle.putString("url", avatar);
                PanelManage.getInstance().PushView(56, bundle);
            }
        });
        rlcard1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "". A click that comes before setData, or
                // after a setData with an empty id, therefore does nothing.
                if (!TextUtils.isEmpty(user_id)) {
                    Tools.goCompanyDetail(user_id);
                }
            }
        });

    }

    /**
     * Measures rlcard1 with no size limit, so it reports the height its content wants, and then
     * gives rlcard exactly that height. The cast requires rlcard's parent in the layout to be a
     * LinearLayout; otherwise a ClassCastException is thrown during construction.
     */
    private void setSize() {
        // For UNSPECIFIED, the size given to makeMeasureSpec is ignored, so 0 here places no limit
        // on either axis.
        int w = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        rlcard1.measure(w, h);
        int height = rlcard1.getMeasuredHeight();//取控件rlcard1当前的高度
        rlcard1.getMeasuredWidth();
        getResources().getDisplayMetrics();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlcard.getLayoutParams();
        linearParams.height = (int) height;// 控件的高设成rlcard1的测量高度
        // The params object is assigned back because setLayoutParams requests a new layout pass.
        // Changing the height field alone would not cause one.
        rlcard.setLayoutParams(linearParams);

    }

    /**
     * Encodes a link made of Constants.SHARE_URL, the code and the stored user_id. For example,
     * the code "A1" with user_id "7" gives SHARE_URL + "A1&userId=7". A null on either side shows
     * up as the text null in the URL.
     */
    private void setCode(String invitationCode) {

        String url = Constants.SHARE_URL + invitationCode + "&userId=" + user_id;

        // The same length is passed as both width and height, so the code is square.
        int dimagen = DeviceUtil.dp2px(mContext, 200);


        // The arguments are: content, width, height, character set, error level "H", margin "1",
        // then black modules on a white background.
        Bitmap bmp = createQRCodeBitmap(url, dimagen, dimagen, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE);
        // The local bmp hides the field, so this line is what stores the result, null included.
        // release therefore only ever sees the result of the latest setCode.
        this.bmp = bmp;
        // On null, the ImageView is hidden rather than left showing a code from an earlier call.
        if (bmp == null) {
            code.setVisibility(GONE);
        } else {
            code.setImageBitmap(bmp);
            code.setVisibility(VISIBLE);
        }
    }

    /**
     * Copies each view's color captured in initView back onto it. This relies on colorViews and
     * defaultColors sharing the same index order.
     */
    private void resetTextColors() {
        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i].setTextColor(defaultColors[i]);
        }
    }

    /**
     * Maps a template id to a background, three icons and, for some ids, text colors. Matching
     * uses exact strings, so "01" or " 1" do not match "1" and take the default instead.
     */
    private void setTemplateImage(String coverUrl) {

        // Each case sets text colors only for the fields it names. The layout's original colors
        // are restored first, so one template's colors do not carry over to the next. Unknown
        // ids, including anything above 49 and null, fall to the default, which shows the
        // same images as case "1".
        resetTextColors();
        // String.valueOf turns a null id into the text "null", which matches no case. A switch on
        // a null String reference would throw instead.
        switch (String.valueOf(coverUrl)) {
            // Ids "1" to "5" share the cardgrad icon set and differ only in their background.
            case "1":
                imgcard.setImageResource(R.mipmap.namecard01);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "2":
                imgcard.setImageResource(R.mipmap.namecard02);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "3":
                imgcard.setImageResource(R.mipmap.namecard03);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "4":
                imgcard.setImageResource(R.mipmap.namecard04);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "5":
                imgcard.setImageResource(R.mipmap.namecard05);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "6":
                imgcard.setImageResource(R.mipmap.namecard06);
                img_industry.setImageResource(R.mipmap.cardbluehy);
                img_photo.setImageResource(R.mipmap.cardbluetel);
                img_adress.setImageResource(R.mipmap.cardblueposition);
                break;
            // Case "7" loads namecard08 and case "8" loads namecard07, so the resource numbers
            // here are swapped relative to the ids.
            case "7":
                imgcard.setImageResource(R.mipmap.namecard08);
                // Light-text templates like this one set seven of the eight color views to white.
                // tv_desc1 keeps the color restored by resetTextColors.
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "8":
                imgcard.setImageResource(R.mipmap.namecard07);
                img_industry.setImageResource(R.mipmap.cardredhy);
                img_photo.setImageResource(R.mipmap.cardredtel);
                img_adress.setImageResource(R.mipmap.cardredposition);
                break;
            case "9":
                imgcard.setImageResource(R.mipmap.namecard09);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                // Case "9" is the only case that changes tv_desc1.
                tv_desc1.setTextColor(getResources().getColor(R.color.black));
                break;
            case "10":
                imgcard.setImageResource(R.mipmap.namecard10);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "11":
                imgcard.setImageResource(R.mipmap.card11);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                // Unlike the other white-text cases, case "11" colors six views and leaves
                // tv_desc2 at its layout color.
                tv_adress.setTextColor(getResources().getColor(R.color.white));

                img_industry.setImageResource(R.mipmap.cardyellowset);
                img_photo.setImageResource(R.mipmap.cardyellowtel);
                img_adress.setImageResource(R.mipmap.cardyellowposition);
                break;
            case "12":
                imgcard.setImageResource(R.mipmap.card12);
                img_industry.setImageResource(R.mipmap.cardbrownset);
                img_photo.setImageResource(R.mipmap.cardbrowntel);
                img_adress.setImageResource(R.mipmap.cardbrownposition);
                break;
            case "13":
                imgcard.setImageResource(R.mipmap.card13);
                img_industry.setImageResource(R.mipmap.cardbluecset);
                img_photo.setImageResource(R.mipmap.cardbluectel);
                img_adress.setImageResource(R.mipmap.cardbluecposition);
                break;
            case "14":
                imgcard.setImageResource(R.mipmap.card14);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "15":
                imgcard.setImageResource(R.mipmap.card15);
                img_industry.setImageResource(R.mipmap.cardarkblueset);
                img_photo.setImageResource(R.mipmap.cardarkbluesetel);
                img_adress.setImageResource(R.mipmap.cardarkbluesetposition);
                break;
            case "16":
                imgcard.setImageResource(R.mipmap.card16);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "17":
                imgcard.setImageResource(R.mipmap.card17);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "18":
                imgcard.setImageResource(R.mipmap.card18);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "19":
                imgcard.setImageResource(R.mipmap.card19);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "20":
                imgcard.setImageResource(R.mipmap.card20);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "21":
                imgcard.setImageResource(R.mipmap.card21);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "22":
                imgcard.setImageResource(R.mipmap.card22);
                // Case "22", like "24", leaves tv_name at its layout color and sets the other six
                // views to tv_295c82.
                tv_position.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_pice.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_industry.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_photo.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_adress.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_desc2.setTextColor(getResources().getColor(R.color.tv_295c82));
                img_industry.setImageResource(R.mipmap.cardarkblueset);
                img_photo.setImageResource(R.mipmap.cardarkbluesetel);
                img_adress.setImageResource(R.mipmap.cardarkbluesetposition);
                break;
            case "23":
                imgcard.setImageResource(R.mipmap.card23);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "24":
                imgcard.setImageResource(R.mipmap.card24);
                tv_position.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_pice.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_industry.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_photo.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_adress.setTextColor(getResources().getColor(R.color.tv_295c82));
                tv_desc2.setTextColor(getResources().getColor(R.color.tv_295c82));
                img_industry.setImageResource(R.mipmap.cardarkblueset);
                img_photo.setImageResource(R.mipmap.cardarkbluesetel);
                img_adress.setImageResource(R.mipmap.cardarkbluesetposition);
                break;
            case "25":
                imgcard.setImageResource(R.mipmap.card25);
                // Cases "25" and "39" use the same tv_b05d1e text color and the cardbrown icon
                // set.
                tv_name.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_position.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_pice.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_industry.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_photo.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_adress.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_desc2.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                img_industry.setImageResource(R.mipmap.cardbrownset);
                img_photo.setImageResource(R.mipmap.cardbrowntel);
                img_adress.setImageResource(R.mipmap.cardbrownposition);
                break;
            case "26":
                imgcard.setImageResource(R.mipmap.card26);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "27":
                imgcard.setImageResource(R.mipmap.card27);
                img_industry.setImageResource(R.mipmap.cardbluecset);
                img_photo.setImageResource(R.mipmap.cardbluectel);
                img_adress.setImageResource(R.mipmap.cardbluecposition);
                break;
            case "28":
                imgcard.setImageResource(R.mipmap.card28);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "29":
                imgcard.setImageResource(R.mipmap.card29);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "30":
                imgcard.setImageResource(R.mipmap.card30);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "31":
                imgcard.setImageResource(R.mipmap.card31);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "32":
                imgcard.setImageResource(R.mipmap.card32);
                img_industry.setImageResource(R.mipmap.cardbluecset);
                img_photo.setImageResource(R.mipmap.cardbluectel);
                img_adress.setImageResource(R.mipmap.cardbluecposition);
                break;
            case "33":
                imgcard.setImageResource(R.mipmap.card33);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "34":
                imgcard.setImageResource(R.mipmap.card34);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "35":
                imgcard.setImageResource(R.mipmap.card35);
                img_industry.setImageResource(R.mipmap.cardbluecset);
                img_photo.setImageResource(R.mipmap.cardbluectel);
                img_adress.setImageResource(R.mipmap.cardbluecposition);
                break;
            case "36":
                imgcard.setImageResource(R.mipmap.card36);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "37":
                imgcard.setImageResource(R.mipmap.card37);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "38":
                imgcard.setImageResource(R.mipmap.card38);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "39":
                imgcard.setImageResource(R.mipmap.card39);
                tv_name.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_position.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_pice.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_industry.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_photo.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_adress.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                tv_desc2.setTextColor(getResources().getColor(R.color.tv_b05d1e));
                img_industry.setImageResource(R.mipmap.cardbrownset);
                img_photo.setImageResource(R.mipmap.cardbrowntel);
                img_adress.setImageResource(R.mipmap.cardbrownposition);
                break;
            case "40":
                imgcard.setImageResource(R.mipmap.card40);
                img_industry.setImageResource(R.mipmap.cardbluecset);
                img_photo.setImageResource(R.mipmap.cardbluectel);
                img_adress.setImageResource(R.mipmap.cardbluecposition);
                break;
            case "41":
                imgcard.setImageResource(R.mipmap.card41);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "42":
                imgcard.setImageResource(R.mipmap.card42);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "43":
                imgcard.setImageResource(R.mipmap.card43);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "44":
                // From "44" on, each id loads the resource numbered one higher: card45 through
                // card50 for "44" through "49".
                imgcard.setImageResource(R.mipmap.card45);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "45":
                imgcard.setImageResource(R.mipmap.card46);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "46":
                imgcard.setImageResource(R.mipmap.card47);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            case "47":
                imgcard.setImageResource(R.mipmap.card48);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "48":
                imgcard.setImageResource(R.mipmap.card49);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
            case "49":
                imgcard.setImageResource(R.mipmap.card50);
                tv_name.setTextColor(getResources().getColor(R.color.white));
                tv_position.setTextColor(getResources().getColor(R.color.white));
                tv_pice.setTextColor(getResources().getColor(R.color.white));
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                tv_photo.setTextColor(getResources().getColor(R.color.white));
                tv_adress.setTextColor(getResources().getColor(R.color.white));
                tv_desc2.setTextColor(getResources().getColor(R.color.white));
                img_industry.setImageResource(R.mipmap.cardwhitehy);
                img_photo.setImageResource(R.mipmap.cardwhitetel);
                img_adress.setImageResource(R.mipmap.cardwhiteposition);
                break;
            default:
                // The text colors stay as resetTextColors left them, so an unknown id shows the
                // layout's own colors.
                imgcard.setImageResource(R.mipmap.namecard01);
                img_industry.setImageResource(R.mipmap.cardgradhy);
                img_photo.setImageResource(R.mipmap.cardgradtel);
                img_adress.setImageResource(R.mipmap.cardgradposition);
                break;
        }
    }

    /**
     * Frees the pixel memory of the last QR bitmap and clears the field, so a second call does
     * nothing. Only that bitmap is handled here; the background, icons and logo come from
     * resources and are left alone.
     */
    public void release() {
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }
}
