/*
 * Sets text sizes and positions for the main screen. Three variant methods each set the scale rate
 * and give only lblsatname and lbltunerinfo their text sizes. LS_general scales every view, then
 * builds one top-to-bottom column: lblsatname, the imageview2 strip, the lbllock block with lbll,
 * lblq, pbarl and pbarq, imageview3, the lblsnr block with lblrf and lblber, imageview4,
 * lbltunerinfo, and finally tabview, which takes whatever height is left. Each view's top is
 * computed from the bottom edge of the view above plus a 2*scale gap, so the statements depend on
 * running in order.
 */
package com.pelbelor.ebspro.designerscripts;

public class LS_main {
    /**
     * Only lbltunerinfo's text size differs between the variants, 14 here and 15 in the other two;
     * lblsatname gets 16 in all of them.
     */
    public static void LS_320x480_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);

        ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lblsatname").vw).setTextSize((float)(16));

        ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lbltunerinfo").vw).setTextSize((float)(14));

    }

    public static void LS_720x1280_2(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);

        ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lblsatname").vw).setTextSize((float)(16));

        ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lbltunerinfo").vw).setTextSize((float)(15));

    }

    public static void LS_1080x1920_3(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);

        ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lblsatname").vw).setTextSize((float)(16));

        ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("lbltunerinfo").vw).setTextSize((float)(15));

    }
    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);



        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(1.0); anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);



        // The three imageviews are 2*scale-tall strips between the blocks; only their heights are
        // set here, and their widths are set further down.
        views.get("imageview2").vw.setHeight((int)((2d)*scale));
        views.get("imageview3").vw.setHeight((int)((2d)*scale));
        views.get("imageview4").vw.setHeight((int)((2d)*scale));
        views.get("lblsatname").vw.setWidth((int)((.98d)*width));
        // Centres lblsatname vertically on 2% of the height using its scaled height; with height
        // 1280 and a 40-pixel label, top is (int)(25.6-20)=5.
        views.get("lblsatname").vw.setTop((int)((.02d)*height-(views.get("lblsatname").vw.getHeight()/2)));
        // Width is set to 0.98*width before this centring; with width 720 the width becomes 705
        // and left is 360-352=8, because the halving is integer division.
        views.get("lblsatname").vw.setLeft((int)((.5d)*width-(views.get("lblsatname").vw.getWidth()/2)));
        views.get("imageview2").vw.setWidth((int)((.98d)*width));
        views.get("imageview2").vw.setLeft((int)((.5d)*width-(views.get("imageview2").vw.getWidth()/2)));
        views.get("imageview2").vw.setTop((int)(views.get("lblsatname").vw.getTop()+views.get("lblsatname").vw.getHeight()+(2d)*scale));
        views.get("lbllock").vw.setTop((int)(views.get("imageview2").vw.getTop()+views.get("imageview2").vw.getHeight()+2d*scale));
        views.get("lbllock").vw.setLeft((views.get("lblsatname").vw.getLeft()));
        // lbllock's height roughly matches the lbll and lblq rows beside it, which are two rows of
        // 0.06*height with a 2*scale gap; at height 1280 and scale 2 that is 157 against
        // 76+4+76=156.
        views.get("lbllock").vw.setHeight((int)((.12d)*height+2d*scale));
        views.get("lbllock").vw.setWidth((int)((.14d*width)));
        views.get("lbll").vw.setTop((int)(views.get("imageview2").vw.getTop()+views.get("imageview2").vw.getHeight()+2d*scale));
        views.get("lbll").vw.setLeft((int)(views.get("lbllock").vw.getLeft()+views.get("lbllock").vw.getWidth()+3d*scale));
        views.get("lbll").vw.setHeight((int)((.06d)*height));
        views.get("lbll").vw.setWidth((int)((.26d)*width));
        views.get("lblq").vw.setTop((int)(views.get("lbll").vw.getTop()+views.get("lbll").vw.getHeight()+2d*scale));
        views.get("lblq").vw.setLeft((int)(views.get("lbllock").vw.getLeft()+views.get("lbllock").vw.getWidth()+3d*scale));
        views.get("lblq").vw.setHeight((int)((.06d)*height));
        views.get("lblq").vw.setWidth((int)((.26d)*width));
        views.get("pbarl").vw.setTop((int)(views.get("imageview2").vw.getTop()+views.get("imageview2").vw.getHeight()+2d*scale));
        views.get("pbarl").vw.setLeft((int)(views.get("lbll").vw.getLeft()+views.get("lbll").vw.getWidth()+2d*scale));
        views.get("pbarl").vw.setLeft((int)(views.get("lbll").vw.getLeft()+views.get("lbll").vw.getWidth()+2d*scale));
        // pbarl fills from 2*scale right of lbll up to 0.99 of the width. With width 720 and scale
        // 2, lbll starts at 8+100+6=114 and is 187 wide, so the bar starts at 305 and is
        // (int)(712.8-305)=407 wide.
        views.get("pbarl").vw.setWidth((int)(((.99d)*width-(views.get("lbll").vw.getLeft()+views.get("lbll").vw.getWidth()+2d*scale))));
        // Each bar takes the height of its row's label so the two line up.
        views.get("pbarl").vw.setHeight((views.get("lbll").vw.getHeight()));
        views.get("pbarq").vw.setTop((int)(views.get("pbarl").vw.getTop()+views.get("pbarl").vw.getHeight()+2d*scale));
        views.get("pbarq").vw.setLeft((int)(views.get("lblq").vw.getLeft()+views.get("lblq").vw.getWidth()+2d*scale));
        views.get("pbarq").vw.setLeft((int)(views.get("lblq").vw.getLeft()+views.get("lblq").vw.getWidth()+2d*scale));
        views.get("pbarq").vw.setWidth((int)(((.99d)*width-(views.get("lblq").vw.getLeft()+views.get("lblq").vw.getWidth()+2d*scale))));
        views.get("pbarq").vw.setHeight((views.get("lblq").vw.getHeight()));


        views.get("imageview3").vw.setWidth((int)((.98d)*width));
        views.get("imageview3").vw.setLeft((int)((.5d)*width-(views.get("imageview3").vw.getWidth()/2)));
        // imageview3 goes under lbllock, the tallest view of the block above it.
        views.get("imageview3").vw.setTop((int)(views.get("lbllock").vw.getTop()+views.get("lbllock").vw.getHeight()+2d*scale));
        views.get("lblsnr").vw.setLeft((views.get("lbllock").vw.getLeft()));
        views.get("lblsnr").vw.setWidth((int)((.51d*width)));
        views.get("lblsnr").vw.setTop((int)(views.get("imageview3").vw.getTop()+views.get("imageview3").vw.getHeight()+2d*scale));
        // lblsnr's height 0.08*height+1*scale matches lblrf and lblber stacked beside it, each
        // about 0.041*height; at height 1280 and scale 2 that is 104 against 52+52.
        views.get("lblsnr").vw.setHeight((int)((.08d)*height+1d*scale));
        views.get("lblrf").vw.setTop((int)(views.get("imageview3").vw.getTop()+views.get("imageview3").vw.getHeight()+2d*scale));
        views.get("lblrf").vw.setWidth((int)((.46d*width)));
        // lblsnr takes 0.51 and lblrf 0.46 of the width with a 2*scale gap between them, so the
        // row ends near 0.97 of the width plus that gap.
        views.get("lblrf").vw.setLeft((int)(views.get("lblsnr").vw.getLeft()+views.get("lblsnr").vw.getWidth()+2d*scale));
        views.get("lblrf").vw.setHeight((int)((0.040999999999999995d)*height));
        views.get("lblber").vw.setLeft((int)(views.get("lblsnr").vw.getLeft()+views.get("lblsnr").vw.getWidth()+2d*scale));
        views.get("lblber").vw.setWidth((int)((.46d*width)));
        // lblber sits directly under lblrf with no gap.
        views.get("lblber").vw.setTop(views.get("lblrf").vw.getTop()+views.get("lblrf").vw.getHeight());
        views.get("lblber").vw.setHeight((int)((0.040999999999999995d)*height));

        views.get("imageview4").vw.setWidth((int)((.98d)*width));
        views.get("imageview4").vw.setLeft((int)((.5d)*width-(views.get("imageview4").vw.getWidth()/2)));
        views.get("imageview4").vw.setTop((int)(views.get("lblsnr").vw.getTop()+views.get("lblsnr").vw.getHeight()+2d*scale));

        views.get("lbltunerinfo").vw.setWidth((int)((.98d)*width));
        views.get("lbltunerinfo").vw.setLeft((int)((.5d)*width-(views.get("lbltunerinfo").vw.getWidth()/2)));
        views.get("lbltunerinfo").vw.setTop((int)(views.get("imageview4").vw.getTop()+views.get("imageview4").vw.getHeight()+2d*scale));

        views.get("tabview").vw.setWidth((int)((1d)*width));
        views.get("tabview").vw.setLeft((int)((.5d)*width-(views.get("tabview").vw.getWidth()/2)));
        views.get("tabview").vw.setTop((int)(views.get("lbltunerinfo").vw.getTop()+views.get("lbltunerinfo").vw.getHeight()+2d*scale));
        views.get("tabview").vw.setTop((int)(views.get("lbltunerinfo").vw.getTop()+views.get("lbltunerinfo").vw.getHeight()+2d*scale));
        // The height is the full height minus tabview's own top, so its bottom edge lands exactly
        // on the parent's bottom.
        views.get("tabview").vw.setHeight((int)((1d)*height-(views.get("lbltunerinfo").vw.getTop()+views.get("lbltunerinfo").vw.getHeight()+2d*scale)));
    }
}
