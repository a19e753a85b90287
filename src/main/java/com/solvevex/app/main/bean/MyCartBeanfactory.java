/*
 * Keeps the cart as a list of shops, each with its own product list, plus a separate list of
 * recommended products. Shops and products are addressed by group (shop) and child (product)
 * positions. The check methods keep three levels consistent: product flags, each shop's flag, and
 * the allCheck flag. Deleting a product may also delete its shop, which moves later shop
 * positions.
 */
package com.solvevex.app.main.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCartBeanfactory {

    private List<MyCartBean.DataBean.SupplierCartsBean> cartList = new ArrayList<>();
    private List<BaseRecommProBean> recommProList = new ArrayList<>();


    /**
     * False by default. checkShopAt and checkProAt recompute it, but checkShopProAll and the
     * delete methods leave it unchanged.
     */
    private boolean allCheck;

    public boolean isAllCheck() {
        return allCheck;
    }

    public void setAllCheck(boolean allCheck) {
        this.allCheck = allCheck;
    }

    //把数据添加到列表中
    public void addAllCart(List<MyCartBean.DataBean.SupplierCartsBean> List) {
        // Appends without replacing or de-duplicating, so call clear first to reload. A null list
        // is ignored.
        if (List != null)
            cartList.addAll(List);
    }

    public MyCartBean.DataBean.SupplierCartsBean getShopItemAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getShopCount()-1.
        return cartList.get(position);
    }

    private void deleteShopItemAt(int grouPos) {
        cartList.remove(grouPos);
    }

    public int getShopCount() {
        return cartList.size();
    }


    //选中/取消所有店铺及其商品
    public void checkShopProAll(boolean isCheck) {
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setChecked(isCheck);
            for (int j = 0; j < cartList.get(i).getShoppingCarts().size(); j++) {
                cartList.get(i).getShoppingCarts().get(j).setChecked(isCheck);
            }
        }
    }

    //选中/取消 店铺
    public void checkShopAt(int grouPosition, boolean isCheck) {
        cartList.get(grouPosition).setChecked(isCheck);
        for (int i = 0; i < cartList.get(grouPosition).getShoppingCarts().size(); i++) {
            cartList.get(grouPosition).getShoppingCarts().get(i).setChecked(isCheck);
        }
        //判断是否全部选中
        setAllCheck(isGroupAllCheck());
    }


    //选中/取消某个商品
    public void checkProAt(int grouPosition, int childPosition, boolean isCheck) {
        getShopProItemAt(grouPosition, childPosition).setChecked(isCheck);
        // Order matters: the shop flag is derived from its products, and allCheck is then derived
        // from the updated shop flags.
        getShopItemAt(grouPosition).setChecked(isProGroupAllCheck(grouPosition));
        setAllCheck(isGroupAllCheck());
    }

    //判断单个店铺商品是否全选
    private boolean isProGroupAllCheck(int grouPosition) {
        Set<Boolean> childSet = new HashSet<>();
        for (int i = 0; i < getShopProListCount(grouPosition); i++) {
            childSet.add(getShopProItemAt(grouPosition, i).isChecked());
        }
        // Example: flags true, true, false give the set {true, false} of size 2, so the result is
        // false. A shop with no products gives an empty set, which is also false.
        if (childSet.size() == 1) { //要么全部都选中，要么都不选中
            return childSet.contains(true);
        } else {
            return false;
        }
    }

    //判断所有的店铺的商品是否全选
    private boolean isGroupAllCheck() {
        Set<Boolean> groupSet = new HashSet<>();
        for (int i = 0; i < getShopCount(); i++) {
            groupSet.add(getShopItemAt(i).isChecked());
        }
        if (groupSet.size() == 1) { //要么全部都选中，要么都不选中
            // With no shops the set is empty and the result is false.
            return groupSet.contains(true);
        } else {
            return false;
        }
    }


    //获取店铺商品所有数据
    public List<MyCartBean.DataBean.SupplierCartsBean.ShoppingCartsBean> getShopProList(int groupPos) {
        return cartList.get(groupPos).getShoppingCarts();
    }

    //获取店铺商品量
    public int getShopProListCount(int groupPos) {
        return cartList.get(groupPos).getShoppingCarts().size();
    }

    //获取某个店铺下面的某个商品数据
    public MyCartBean.DataBean.SupplierCartsBean.ShoppingCartsBean getShopProItemAt(int groupPos, int childPos) {
        return cartList.get(groupPos).getShoppingCarts().get(childPos);
    }

    //删除某个商品
    public void deleteShopProItemAt(int grouPos, int childPos) {
        // Removing the last product drops the shop, shifting every later shop index down by one,
        // so any held positions must be refreshed.
        getShopProList(grouPos).remove(childPos);
        //商品个数为0就删除这个商家
        if (getShopProListCount(grouPos) == 0) deleteShopItemAt(grouPos);
    }



    //推荐商品
    public List<BaseRecommProBean> getRecommProList() {
        return recommProList;
    }

    //把推荐商品添加到列表中
    public void addAllRecomm(List<BaseRecommProBean> List) {
        if (List != null)
            recommProList.addAll(List);
    }

    public BaseRecommProBean getRecomItemAt(int position) {
        return recommProList.get(position);
    }


    //清掉所有数据
    public void clear() {
        cartList.clear();
        recommProList.clear();
    }
}
