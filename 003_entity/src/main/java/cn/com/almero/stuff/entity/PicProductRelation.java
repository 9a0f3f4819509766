/*
 * Maps one row of st_pic_product_relation through MyBatis-Plus, tying a picture id and a content
 * picture id to a product id with left and top margins; Lombok generates accessors, equals,
 * hashCode and toString.
 */
package cn.com.almero.stuff.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

@Data
@TableName("st_pic_product_relation")
public class PicProductRelation implements Serializable {

    private static final long serialVersionUID = 632062581200199561L;
    @TableField("id")
    private Long id;
    @TableField("pic_id")
    private Long picId;
    /**
     * Held as a String, unlike the Long picId.
     */
    @TableField("content_pic_id")
    private String contentPicId;
    @TableField("product_id")
    private Long productId;
    @TableField("left_margin")
    private Integer leftMargin;
    @TableField("top_margin")
    private Integer topMargin;
}
