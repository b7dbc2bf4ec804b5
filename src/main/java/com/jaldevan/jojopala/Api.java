/*
 * Holds one mutable static string, an endpoint address for ad settings.
 */
package com.jaldevan.jojopala;

public class Api {

       /**
        * Not final, so any code may reassign it at run time.
        */
       public   static  String AdLoad= "https://backend.example/api/ads_settings";

}
