#!/usr/bin/env bash
# Developer aid: builds the tree and the tests in a folder of its own (target/ is left alone) and runs
# the given test classes (or test files) under Robolectric with JUnit, as Maven's surefire would.
# Needs one `mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp-test.txt`.
# usage: WORK=name build/test.sh tw.com.quarotor.mygvcam.SomeTest [...]   (WORK names the build folder)
set -uo pipefail
cd "$(dirname "$0")/.."
W=$(dirname "$(mktemp -u)")/testrun.${WORK:-default}; rm -rf $W/classes $W/test-classes; mkdir -p $W/r $W/classes $W/test-classes/com/android/tools
P=(tw.com.quarotor.module.liveview)
for d in target/aar/*/; do [ -f "$d/AndroidManifest.xml" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); done
S=(-S src/main/res); for d in target/aar/*/; do [ -d "$d/res" ] && S+=(-S "$d/res"); done
rm -rf $W/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $W/r --extra-packages "$(IFS=:; echo "${P[*]}")" -F $W/resources.ap_ >$W/aapt.log 2>&1 \
  || { grep -v '^$' $W/aapt.log | head -40; exit 1; }
find $W/r -name R.java -exec sed -i 's/^\(\s*public static \(final \)\?int ColorStateListItem_\)lStar\( *= *[0-9]*;\)/&\n\1android_lStar\3/' {} +
{ find src/main/java stubs $W/r -name '*.java'; } > $W/main.files
javac -nowarn -encoding UTF-8 --release 17 -proc:none -implicit:none -sourcepath "" -d $W/classes \
  -cp "target/classes:$(cat target/cp.txt)" @$W/main.files 2>&1 | grep -v '^Note:' ; [ ${PIPESTATUS[0]} = 0 ] || exit 1
(cd stubs && find . -type f ! -name '*.java' -exec cp --parents {} $W/classes/ \;)
find src/test/java -name '*.java' > $W/test.files
javac -nowarn -encoding UTF-8 --release 17 -proc:none -d $W/test-classes -cp "$W/classes:target/classes:$(cat target/cp-test.txt)" @$W/test.files 2>&1 | grep -v '^Note:'; [ ${PIPESTATUS[0]} = 0 ] || exit 1
cp -r src/test/resources/. $W/test-classes/
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=tw.com.quarotor.mygvcam\n' "$W/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $W/test-classes/com/android/tools/test_config.properties
C=(); for x in "$@"; do x=${x#src/test/java/}; x=${x%.java}; C+=("${x//\//.}"); done
java -Drobolectric.usePreinstrumentedJars=false -cp "$W/test-classes:$W/classes:target/classes:$(cat target/cp-test.txt)" org.junit.runner.JUnitCore "${C[@]}"
