package com.brivevio.harpal.controller;

import com.brivevio.harpal.model.api_responses.homepage_response.HomeItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between screens: the nearby range in km, the category lists last loaded from the
 * server and whether the sell form has already been filled in this session.
 */
public class Constents {
    public static int nearByCenterRange = 10;
    public static List<HomeItemModel> rentaPropertyType = new ArrayList<>();
    public static List<HomeItemModel> buyerPropertyType = new ArrayList<>();
    public static boolean repetedBefore = false;
}
