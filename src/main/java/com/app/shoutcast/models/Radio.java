/*
 * Plain holder of one station's stream URL, name, genre and two image URLs. Setters fill it,
 * getters read it, and every field is null until it is set.
 */
package com.app.shoutcast.models;

// One station of the panel's radio list.
public class Radio {

    /**
     * MainActivity sends this URL to RadioPlayerService as the radio_url extra.
     */
    private String radio_url;
    private String radio_name;
    private String radio_genre;
    /**
     * This is a full URL: the tests expect the loader to put Config.URL_IMAGE_BG before the file
     * name.
     */
    private String background_image_url;
    /**
     * This is a full URL: the tests expect the loader to put Config.URL_IMAGE_RADIO before the
     * file name, even when there is no file name.
     */
    private String radio_image_url;

    public String getRadio_url() {
        return radio_url;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public void setRadio_name(String radio_name) {
        this.radio_name = radio_name;
    }

    public String getRadio_genre() {
        return radio_genre;
    }

    public void setRadio_genre(String radio_genre) {
        this.radio_genre = radio_genre;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public String getRadio_image_url() {
        return radio_image_url;
    }

    public void setRadio_image_url(String radio_image_url) {
        this.radio_image_url = radio_image_url;
    }
}
