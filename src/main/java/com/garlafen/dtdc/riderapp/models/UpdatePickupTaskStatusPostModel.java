/*
 * Request body for a pickup status update: a list of pickup tasks plus lists of upload URLs for
 * POC images and videos. The two media lists are package-private, so Gson finds them by name.
 * Under Gson's default settings, a list left null is omitted from the JSON.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;
import java.util.List;

public class UpdatePickupTaskStatusPostModel {
    private List<PickupTaskModel> tasks;
    ArrayList<UploadUrl> poc_image_list;
    ArrayList<UploadUrl> poc_video_list;



    public List<PickupTaskModel> getTasks() {
        return tasks;
    }

    public void setTasks(List<PickupTaskModel> tasks) {
        this.tasks = tasks;
    }

    public ArrayList<UploadUrl> getPoc_image_list() {
        return poc_image_list;
    }

    public void setPoc_image_list(ArrayList<UploadUrl> poc_image_list) {
        this.poc_image_list = poc_image_list;
    }

    public ArrayList<UploadUrl> getPoc_video_list() {
        return poc_video_list;
    }

    public void setPoc_video_list(ArrayList<UploadUrl> poc_video_list) {
        this.poc_video_list = poc_video_list;
    }

    @Override
    public String toString() {
        return "UpdatePickupTaskStatusPostModel{" +
                "tasks=" + tasks +
                '}';
    }
}
