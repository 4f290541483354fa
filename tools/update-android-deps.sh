#!/usr/bin/env bash
# Regenerates the AAR dependency list of android-libs/pom.xml and the jar version pins of the
# parent pom.xml. Edit the roots here (the Android libraries the app uses, and versions that must
# win over what the AARs ask for), then run it. Needs python3 and mvn; the build never runs it.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/aar-deps.py --dm-pom pom.xml --deps-pom android-libs/pom.xml \
  androidx.appcompat:appcompat:1.6.1 \
  com.google.android.material:material:1.9.0 \
  androidx.recyclerview:recyclerview:1.3.0 \
  androidx.constraintlayout:constraintlayout:2.1.4 \
  androidx.cardview:cardview:1.0.0 \
  androidx.coordinatorlayout:coordinatorlayout:1.2.0 \
  androidx.viewpager:viewpager:1.0.0 \
  androidx.viewpager2:viewpager2:1.0.0 \
  androidx.drawerlayout:drawerlayout:1.2.0 \
  androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 \
  androidx.localbroadcastmanager:localbroadcastmanager:1.1.0 \
  androidx.multidex:multidex:2.0.1 \
  androidx.core:core-splashscreen:1.0.1 \
  androidx.core:core-ktx:1.9.0 \
  androidx.activity:activity-ktx:1.7.2 \
  androidx.fragment:fragment-ktx:1.6.1 \
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.1 \
  androidx.lifecycle:lifecycle-runtime-ktx:2.6.1 \
  androidx.lifecycle:lifecycle-livedata-ktx:2.6.2 \
  androidx.lifecycle:lifecycle-process:2.6.1 \
  androidx.room:room-runtime:2.5.0 \
  androidx.room:room-ktx:2.5.0 \
  androidx.work:work-runtime-ktx:2.8.1 \
  androidx.navigation:navigation-fragment:2.7.7 \
  androidx.navigation:navigation-runtime-ktx:2.7.7 \
  androidx.navigation:navigation-common-ktx:2.7.7 \
  io.insert-koin:koin-android:3.4.0 \
  io.insert-koin:koin-android-compat:3.3.2 \
  org.greenrobot:eventbus:3.3.1 \
  com.jakewharton:butterknife:10.2.3 \
  com.github.bumptech.glide:glide:4.15.1 \
  com.otaliastudios:cameraview:2.7.2 \
  org.tensorflow:tensorflow-lite:2.12.0 \
  org.tensorflow:tensorflow-lite-support:0.4.3 \
  com.google.firebase:firebase-analytics:21.3.0 \
  com.google.android.gms:play-services-location:21.0.1 \
  com.google.android.gms:play-services-auth-api-phone:18.0.1 \
  com.google.android.gms:play-services-ads-identifier:18.0.1 \
  com.journeyapps:zxing-android-embedded:4.3.0 \
  com.ncorti:slidetoact:0.9.0 \
  com.github.gcacace:signature-pad:1.3.1 \
  com.getbase:floatingactionbutton:1.10.1 \
  com.jakewharton.timber:timber:5.0.1 \
  io.github.inflationx:viewpump:2.0.3 \
  io.github.inflationx:calligraphy3:3.1.1 \
  com.jakewharton.rxbinding:rxbinding:1.0.1 \
  io.reactivex:rxandroid:1.2.1 \
  androidx.test:monitor:1.8.0 \
  androidx.test.espresso:espresso-idling-resource:3.7.0 \
  androidx.lifecycle:lifecycle-common-java8:2.6.1 \
  androidx.annotation:annotation:1.7.0 \
  org.jetbrains.kotlin:kotlin-stdlib:1.9.24 \
  org.jetbrains.kotlin:kotlin-stdlib-jdk7:1.9.24 \
  org.jetbrains.kotlin:kotlin-stdlib-jdk8:1.9.24
