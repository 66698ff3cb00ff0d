#!/bin/bash
# Unpacks the androidx aars (classes onto the class path), compiles the resources with Debian's
# aapt (R for the app, the library package and each aar's package) and writes Robolectric's
# test_config.properties.
set -e
t=target; gen=$t/generated-sources/r
mkdir -p $gen $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
for a in $t/aars/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && unzip -qo ../../../$a)
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null)
  # aapt 1 does not know aapt2's <id name="x"/> form.
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    res+=(-S $d/res)
    sed -i 's/<id name=/<item type="id" name=/' $d/res/values/*.xml 2>/dev/null || true
  fi
done
pk=com.jallevo.educatednumbers
for d in $t/aars/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml 2>/dev/null)
  [ -n "$p" ] && pk=$pk:$p
done
aapt package -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$pk" -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jallevo.lottomegamillions
P
