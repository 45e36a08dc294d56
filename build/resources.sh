#!/usr/bin/env bash
# generate-sources step: gathers the sources that are in the build, then makes R.java for the app,
# the live-view module and every AAR library, the resource APK and Robolectric's test config.
set -euo pipefail
T=target
# Files listed in build/left-out.txt (paths under src/main/java, shell patterns) stay out of the
# build entirely: only the copied tree is on javac's source path.
rm -rf $T/included-sources && mkdir -p $T/included-sources
(cd src/main/java && find . -name '*.java' | sed 's|^\./||') | while read -r f; do
  out=0
  while read -r p; do [ -z "$p" ] || [ "${p:0:1}" = "#" ] && continue; [[ "$f" == $p ]] && { out=1; break; }; done < build/left-out.txt
  [ $out = 1 ] || { mkdir -p "$T/included-sources/$(dirname "$f")"; cp "src/main/java/$f" "$T/included-sources/$f"; }
done
[ ! -d stubs ] || (cd stubs && find . -name '*.java' -exec cp --parents {} ../$T/included-sources/ \;)
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(-S src/main/res); P=(tw.com.quarotor.module.liveview)
for f in $T/aar/*.aar; do [ -d "${f%.aar}" ] || { mkdir -p "${f%.aar}" && (cd "${f%.aar}" && unzip -qo "../$(basename "$f")"); }; done
# aapt (v1) knows <item type="id"> but not the newer <id> tag
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
# framework-res.apk (API 29) lacks android:lStar (API 31): drop it from core's styleable ...
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar")
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && P+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
# ... and let core's code read the app-namespace lStar in its place
find $T/generated-sources/r -name R.java -exec sed -i 's/^\(\s*public static \(final \)\?int ColorStateListItem_\)lStar\( *= *[0-9]*;\)/&\n\1android_lStar\3/' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=tw.com.quarotor.mygvcam
PROPS
