/*
 * Holds a response made of an int status, a text message and a nested payload. KindProBean wraps a
 * DataBean, whose list of CaBean entries each carry three separate lists of category records. The
 * three record classes declare the same fields and accessors but are unrelated types. A record
 * from one list therefore cannot go into another list without copying it field by field. Every
 * class in the tree implements Serializable. No accessor validates, copies or derives anything:
 * getters hand back the stored reference and setters overwrite it.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole object graph, so each nested class below also implements
 * Serializable. The List and Object fields serialize only when the concrete objects assigned to
 * them are themselves serializable.
 */
public class KindProBean implements Serializable {
	/**
	 * Stays 0 until setStatus is called, so a fresh bean cannot be told apart from one explicitly
	 * given status 0.
	 */
	private int status;
	private String msg;
    /**
     * Null until setData is called, so a reader must check getData() before going on to getCa().
     */
    private DataBean data;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Returns the same DataBean instance that was set, not a copy, so changes made through it are
     * seen by every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Sits between the wrapper and the CaBean entries and carries nothing but the ca list.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until setCa is called. KindProBeanFactory.addListAll copies the element references
         * of such a list into its own list, so later additions to this list do not reach the
         * factory.
         */
        private List<CaBean> ca;

        public List<CaBean> getCa() {
            return ca;
        }

        /**
         * Stores the caller's list itself, so later edits the caller makes to that list show up
         * here too.
         */
        public void setCa(List<CaBean> ca) {
            this.ca = ca;
        }

        /**
         * Groups three independent lists. Nothing in this class ties an entry in one list to
         * entries in another; any link rests only on the ParentCategoryId and CategoryId values
         * the records carry.
         */
        public static class CaBean implements Serializable {

            private List<OneCategoriesBean> oneCategories;
            /**
             * The field name starts with a capital letter, while its accessor pair is
             * getSenondCategories/setSenondCategories. Anything that maps by field name sees
             * SenondCategories, and anything that maps by bean property sees senondCategories.
             */
            private List<SenondCategoriesBean> SenondCategories;

            private List<ThreeCategoriesBean> ThreeCategories;

            /**
             * Read by KindProBeanFactory.getFirstList and getFirstLeavelItemAt. The latter takes
             * element 0, so a null or empty list here makes that call throw.
             */
            public List<OneCategoriesBean> getOneCategories() {
                return oneCategories;
            }

            public void setOneCategories(List<OneCategoriesBean> oneCategories) {
                this.oneCategories = oneCategories;
            }

            public List<SenondCategoriesBean> getSenondCategories() {
                return SenondCategories;
            }

            public void setSenondCategories(List<SenondCategoriesBean> SenondCategories) {
                this.SenondCategories = SenondCategories;
            }

            /**
             * Read by KindProBeanFactory.getThreeList, which passes this very list on rather than
             * a copy.
             */
            public List<ThreeCategoriesBean> getThreeCategories() {
                return ThreeCategories;
            }

            public void setThreeCategories(List<ThreeCategoriesBean> ThreeCategories) {
                this.ThreeCategories = ThreeCategories;
            }

            /**
             * A category record of thirteen fields. SenondCategoriesBean and ThreeCategoriesBean
             * repeat the same field set, so a layout change made to one class has to be repeated
             * in the other two to keep them alike.
             */
            public static class OneCategoriesBean implements Serializable {

                /**
                 * Identifiers are kept as text, so comparing two ids needs equals() rather than
                 * ==, and values such as "07" and "7" stay distinct.
                 */
                private String CategoryId;
                /**
                 * Stored as text, so any ordering by it compares characters: "10" sorts before "9"
                 * unless the values are parsed to numbers first.
                 */
                private String DisplaySequence;
                private String Name;
                /**
                 * The three Meta_ fields, RewriteName and SKUPrefix are typed Object and accept
                 * any value, including null. Readers must check for null and then cast or call
                 * toString().
                 */
                private Object Meta_Title;
                private Object Meta_Description;
                private Object Meta_Keywords;
                /**
                 * Text like CategoryId; pairing a record with its parent means comparing this
                 * value with another record's CategoryId using equals().
                 */
                private String ParentCategoryId;
                /**
                 * An int, so it reads 0 both when set to 0 and when never set.
                 */
                private int Depth;
                private String Path;
                private Object RewriteName;
                private Object SKUPrefix;
                /**
                 * An int like Depth, so it defaults to 0 when the setter is never called.
                 */
                private int AssociatedProductType;
                private String ImageUrl;

                public String getCategoryId() {
                    return CategoryId;
                }

                public void setCategoryId(String CategoryId) {
                    this.CategoryId = CategoryId;
                }

                public String getDisplaySequence() {
                    return DisplaySequence;
                }

                public void setDisplaySequence(String DisplaySequence) {
                    this.DisplaySequence = DisplaySequence;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                /**
                 * Returns whatever object was stored; its runtime type depends entirely on what
                 * the caller of setMeta_Title passed.
                 */
                public Object getMeta_Title() {
                    return Meta_Title;
                }

                public void setMeta_Title(Object Meta_Title) {
                    this.Meta_Title = Meta_Title;
                }

                public Object getMeta_Description() {
                    return Meta_Description;
                }

                public void setMeta_Description(Object Meta_Description) {
                    this.Meta_Description = Meta_Description;
                }

                public Object getMeta_Keywords() {
                    return Meta_Keywords;
                }

                public void setMeta_Keywords(Object Meta_Keywords) {
                    this.Meta_Keywords = Meta_Keywords;
                }

                public String getParentCategoryId() {
                    return ParentCategoryId;
                }

                public void setParentCategoryId(String ParentCategoryId) {
                    this.ParentCategoryId = ParentCategoryId;
                }

                public int getDepth() {
                    return Depth;
                }

                public void setDepth(int Depth) {
                    this.Depth = Depth;
                }

                public String getPath() {
                    return Path;
                }

                public void setPath(String Path) {
                    this.Path = Path;
                }

                public Object getRewriteName() {
                    return RewriteName;
                }

                public void setRewriteName(Object RewriteName) {
                    this.RewriteName = RewriteName;
                }

                public Object getSKUPrefix() {
                    return SKUPrefix;
                }

                public void setSKUPrefix(Object SKUPrefix) {
                    this.SKUPrefix = SKUPrefix;
                }

                public int getAssociatedProductType() {
                    return AssociatedProductType;
                }

                public void setAssociatedProductType(int AssociatedProductType) {
                    this.AssociatedProductType = AssociatedProductType;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }
            }

/**
 * Field for field the same as OneCategoriesBean, with the same text ids, text DisplaySequence and
 * Object-typed slots, but a distinct type.
 */
public static class SenondCategoriesBean implements Serializable {

    /**
     * Compare with equals(); "07" and "7" are different ids here too.
     */
    private String CategoryId;
    private String DisplaySequence;
    private String Name;
    private Object Meta_Title;
    private Object Meta_Description;
    private Object Meta_Keywords;
    private String ParentCategoryId;
    /**
     * Defaults to 0 when never set, the same as in the other two record classes.
     */
    private int Depth;
    private String Path;
    private Object RewriteName;
    /**
     * Typed Object, so a reader must null-check and cast before using it as text.
     */
    private Object SKUPrefix;
    private int AssociatedProductType;
    private String ImageUrl;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getDisplaySequence() {
        return DisplaySequence;
    }

    public void setDisplaySequence(String DisplaySequence) {
        this.DisplaySequence = DisplaySequence;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getMeta_Title() {
        return Meta_Title;
    }

    public void setMeta_Title(Object Meta_Title) {
        this.Meta_Title = Meta_Title;
    }

    public Object getMeta_Description() {
        return Meta_Description;
    }

    public void setMeta_Description(Object Meta_Description) {
        this.Meta_Description = Meta_Description;
    }

    public Object getMeta_Keywords() {
        return Meta_Keywords;
    }

    public void setMeta_Keywords(Object Meta_Keywords) {
        this.Meta_Keywords = Meta_Keywords;
    }

    public String getParentCategoryId() {
        return ParentCategoryId;
    }

    public void setParentCategoryId(String ParentCategoryId) {
        this.ParentCategoryId = ParentCategoryId;
    }

    public int getDepth() {
        return Depth;
    }

    public void setDepth(int Depth) {
        this.Depth = Depth;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public Object getRewriteName() {
        return RewriteName;
    }

    public void setRewriteName(Object RewriteName) {
        this.RewriteName = RewriteName;
    }

    public Object getSKUPrefix() {
        return SKUPrefix;
    }

    public void setSKUPrefix(Object SKUPrefix) {
        this.SKUPrefix = SKUPrefix;
    }

    public int getAssociatedProductType() {
        return AssociatedProductType;
    }

    public void setAssociatedProductType(int AssociatedProductType) {
        this.AssociatedProductType = AssociatedProductType;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }
}


/**
 * Third copy of the same record layout. Its lists can only be read through getThreeCategories or
 * KindProBeanFactory.getThreeList.
 */
public static class ThreeCategoriesBean implements Serializable {

    private String CategoryId;
    /**
     * Ordering by this text value puts "10" before "9", the same as in the other record classes.
     */
    private String DisplaySequence;
    private String Name;
    private Object Meta_Title;
    private Object Meta_Description;
    private Object Meta_Keywords;
    private String ParentCategoryId;
    /**
     * Reads 0 when unset.
     */
    private int Depth;
    private String Path;
    private Object RewriteName;
    private Object SKUPrefix;
    private int AssociatedProductType;
    /**
     * A String here, unlike the Object-typed ImageUrl in KolWorldBean.DataBean.ListBean.
     */
    private String ImageUrl;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getDisplaySequence() {
        return DisplaySequence;
    }

    public void setDisplaySequence(String DisplaySequence) {
        this.DisplaySequence = DisplaySequence;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getMeta_Title() {
        return Meta_Title;
    }

    public void setMeta_Title(Object Meta_Title) {
        this.Meta_Title = Meta_Title;
    }

    public Object getMeta_Description() {
        return Meta_Description;
    }

    public void setMeta_Description(Object Meta_Description) {
        this.Meta_Description = Meta_Description;
    }

    public Object getMeta_Keywords() {
        return Meta_Keywords;
    }

    public void setMeta_Keywords(Object Meta_Keywords) {
        this.Meta_Keywords = Meta_Keywords;
    }

    public String getParentCategoryId() {
        return ParentCategoryId;
    }

    public void setParentCategoryId(String ParentCategoryId) {
        this.ParentCategoryId = ParentCategoryId;
    }

    public int getDepth() {
        return Depth;
    }

    public void setDepth(int Depth) {
        this.Depth = Depth;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public Object getRewriteName() {
        return RewriteName;
    }

    public void setRewriteName(Object RewriteName) {
        this.RewriteName = RewriteName;
    }

    public Object getSKUPrefix() {
        return SKUPrefix;
    }

    public void setSKUPrefix(Object SKUPrefix) {
        this.SKUPrefix = SKUPrefix;
    }

    public int getAssociatedProductType() {
        return AssociatedProductType;
    }

    public void setAssociatedProductType(int AssociatedProductType) {
        this.AssociatedProductType = AssociatedProductType;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }
}
        }

    }
}
