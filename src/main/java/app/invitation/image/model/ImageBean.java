package app.invitation.image.model;

import java.io.Serializable;

/**
 * The invitation picture a crop result belongs to, carried in the crop intent under
 * CustomUCrop.EXTRA_INVITATION_IMAGE and read back with CustomUCrop.getImageBean.
 */
public class ImageBean implements Serializable {
}
