/*
 * Maps one row of st_publish_pre through MyBatis-Plus: the same picture, content picture, product
 * and margin columns as the relation entity, plus product name, price, url, photo, parent and
 * child tag ids, a delete flag and create and update times; Lombok supplies accessors, equals,
 * hashCode and toString.
 */
package cn.com.almero.stuff.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
@TableName("st_publish_pre")
public class PublishPre implements Serializable {
    /**
     * A fixed serial id keeps Java-serialized copies readable after recompiles.
     */
    private static final long serialVersionUID = -68607020266117089L;
    @TableField("id")
    private Long id;
    @TableField("pic_id")
    private Long picId;
    @TableField("content_pic_id")
    private String contentPicId;
    @TableField("product_id")
    private Long productId;
    @TableField("left_margin")
    private Integer leftMargin;
    @TableField("top_margin")
    private Integer topMargin;
    @TableField("name")
    private String name;
    @TableField("price")
    private Double price;
    @TableField("product_url")
    private String productUrl;
    @TableField("photo")
    private String photo;
    @TableField("father_tag_id")
    private Long fatherTagId;
    @TableField("child_tag_id")
    private Long childTagId;
    @TableField("is_delete")
    private Integer isDelete;
    @TableField("create_at")
    private Date createAt;
    @TableField("update_at")
    private Date updateAt;
}
